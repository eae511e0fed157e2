#!/usr/bin/env python3
"""Stand-in for the school's web API, which no machine here has.

A small working server on 127.0.0.1 that answers every call of the app's two MyNetworkClient
interfaces from school_api.json beside it: a call answers the records whose fields match the
request's arguments of the same name (ids, user name and password); a single reply answers the
first match, or 404. A complaint is kept while the server runs and answered with success.

    python3 stubs/school_api.py [port]    (port 8089 by default, where ServiceFactory looks)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "school_api.json"), encoding="utf-8") as f:
    DATA = json.load(f)
SINGLE = {"/api/Student/FeeDetails", "/api/Student/GroupObtainedMarks", "/api/Student/ObtainedMarks",
          "/api/Student/NewAdmission", "/api/Student/GroupMarkSheet", "/api/Student/MarkSheet"}
complaints = []


def matches(row, args):
    """Each field that the request names is equal; an account's password is always asked."""
    return all(str(value) == args[k] for k, value in row.items() if k in args) and \
        row.get("password") == args.get("password")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(dict(parse_qsl(urlsplit(self.path).query)))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        args = dict(parse_qsl(urlsplit(self.path).query))
        if urlsplit(self.path).path == "/api/Student/Complain":
            complaints.append(json.loads(body))
            return self.send(200, {"success": True, "message": "Complaint %d received." % len(complaints)})
        args.update(parse_qsl(body))
        self.answer(args)

    def answer(self, args):
        path = urlsplit(self.path).path
        if path not in DATA:
            return self.send(404, {"message": "No such call."})
        rows = [{k: v for k, v in row.items() if k != "password"} for row in DATA[path] if matches(row, args)]
        if path not in SINGLE:
            return self.send(200, rows)
        return self.send(200, rows[0]) if rows else self.send(404, {"message": "Not found."})

    def send(self, status, reply):
        data = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("school API stub on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
