#!/usr/bin/env python3
"""Stand-in for the matka site's server (see README.md).

Serves the endpoints the app posts to (Common.baseUrl + "<name>.php", form POST, JSON answers)
from data.json beside this file, and keeps what the app posts while it runs: a deposit raises the
user's wallet, a withdrawal lowers it, and both are written to the user's passbook.
Run: python3 stubs/server/server.py [port]   (default 8080, Common.baseUrl's default)
"""
import datetime
import html
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
USERS = {user["mobile"]: user for user in DATA["users"]}


def refuse(msg):
    return {"success": "0", "data": {"msg": msg}}


def whole_amount(form):
    amount = form.get("amount", "")
    return int(float(amount)) if amount.replace(".", "", 1).isdigit() else 0


def add_row(user, amount, remarks, kind):
    now = datetime.datetime.now()
    user["transactions"].insert(0, {
        "date": now.strftime("%d-%m-%Y"), "time": now.strftime("%I:%M %p"), "amount": str(amount),
        "updated_amount": str(user["wallet"]), "remarks": remarks, "type": kind})


def get_wallet(user, form):
    return dict(success="1", data=dict(DATA["settings"], wallet=str(user["wallet"])))


def add_amount(user, form):
    amount = whole_amount(form)
    if amount <= 0:
        return refuse("Enter valid amount")
    user["wallet"] += amount
    add_row(user, amount, "Deposit, UPI transaction %s" % form.get("trans_detail", ""), "deposit")
    return {"success": "1", "msg": "%d added to your wallet" % amount}


def withdraw_request(user, form):
    amount = whole_amount(form)
    if amount <= 0 or amount > user["wallet"]:
        return {"success": "0", "msg": "Insufficient wallet balance"}
    user["wallet"] -= amount
    add_row(user, amount, "Withdraw to PhonePe %s / GPay %s" % (form.get("phonepe"), form.get("paytm")), "withdraw")
    return {"success": "1", "msg": "Withdraw request of %d sent" % amount}


def get_transactions(user, form):
    kind = form.get("type", "passbook")
    rows = [row for row in user["transactions"] if kind == "passbook" or row["type"] == kind]
    return {"result": rows}


def edit_profile(form):
    number = form.get("phone_number", "")
    if len(number) < 10 or not number.isdigit():
        return refuse("Enter a valid number")
    return {"success": "1", "msg": "Payout number %s saved" % number}


def chart_page(game):
    rows = "".join("<tr><td>%s</td><td>%s</td></tr>" % (html.escape(d), html.escape(r))
                   for d, r in DATA["charts"].get(game, []))
    return ("<html><body><h3>%s</h3><table border='1'><tr><th>Date</th><th>Result</th></tr>%s</table>"
            "</body></html>" % (html.escape(game), rows))


USER_ENDPOINTS = {"get_wallet": get_wallet, "add_amount": add_amount, "withdraw_request": withdraw_request,
                  "get_transactions": get_transactions,
                  "get_bid_history": lambda user, form: {"result": user["bids"]}}
LISTS = {"get_games": "games", "get_galidisawar": "galidisawar", "get_starline": "starline",
         "get_rates": "rates"}


def answer(name, form):
    if name in USER_ENDPOINTS:
        user = USERS.get(form.get("phone_number", ""))
        return USER_ENDPOINTS[name](user, form) if user else refuse("This mobile number is not registered")
    if name in LISTS:
        return {"result": DATA[LISTS[name]]}
    if name == "get_slider":
        return {"result": [{"image": image} for image in DATA["banners"]]}
    if name == "edit_profile":
        return edit_profile(form)
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_form("")

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        self.handle_form(self.rfile.read(length).decode("utf-8"))

    def handle_form(self, body):
        url = urlparse(self.path)
        form = dict(parse_qsl(url.query))
        form.update(parse_qsl(body))
        name = url.path.strip("/")
        if name == "chart.php":
            return self.send(200, "text/html; charset=utf-8", chart_page(form.get("game", "")).encode("utf-8"))
        if name.startswith("admin/image/"):
            path = os.path.join(HERE, "images", os.path.basename(name))
            if os.path.isfile(path):
                with open(path, "rb") as image:
                    return self.send(200, "image/png", image.read())
        result = answer(name[:-4], form) if name.endswith(".php") else None
        if result is None:
            return self.send(404, "text/plain", b"not found")
        self.send(200, "application/json", json.dumps(result).encode("utf-8"))

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("stand-in server on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
