#!/usr/bin/env python3
"""Stand-in for the transit agency's JSON API, which can't be reached here.

Listens on 127.0.0.1 at the port given (8080 if none) and answers from the data files beside it,
read again on every request, so that an edit shows at once:
  .../NextToArrive/{from}/{to}/{n}  the next n trains from timetable.json that stop at `from` and
                                    later at `to`, after the present time (wrapping to tomorrow);
                                    [] when none; {"error": ...} for a station it does not know
  .../TransitView/{route}           {"bus": [...]}, the route's vehicles from vehicles.json
  .../{route}.kml                   kml/{route}.kml
"""
import datetime
import json
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


def load(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return json.load(f)


def minutes(clock):
    hours, mins = clock.split(":")
    return int(hours) * 60 + int(mins)


def twelve_hour(total):
    hours, mins = divmod(total % 1440, 60)
    return "%02d:%02d%s" % ((hours + 11) % 12 + 1, mins, "AM" if hours < 12 else "PM")


def delay_text(delay):
    return "On time" if delay == 0 else "1 min" if delay == 1 else "%d mins" % delay


def next_to_arrive(origin, destination, count):
    trains = load("timetable.json")
    known = {station for train in trains for station, _ in train["stops"]}
    for station in (origin, destination):
        if station not in known:
            return {"error": "No station named " + station}
    now = datetime.datetime.now()
    now = now.hour * 60 + now.minute
    found = []
    for train in trains:
        order = [station for station, _ in train["stops"]]
        times = dict(train["stops"])
        if origin in times and destination in times and order.index(origin) < order.index(destination):
            departs = minutes(times[origin])
            # a train that has gone today is tomorrow's, so it sorts last
            found.append(((departs + train["delay"] - now) % 1440, departs, minutes(times[destination]), train))
    found.sort(key=lambda item: item[0])
    return [{"orig_train": train["train"], "orig_line": train["line"],
             "orig_departure_time": twelve_hour(departs), "orig_arrival_time": twelve_hour(arrives),
             "orig_delay": delay_text(train["delay"])}
            for _, departs, arrives, train in found[:count]]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = [urllib.parse.unquote(part) for part in urllib.parse.urlsplit(self.path).path.split("/")]
        if "NextToArrive" in parts and len(parts) >= parts.index("NextToArrive") + 4:
            origin, destination, count = parts[parts.index("NextToArrive") + 1:][:3]
            self.send(200, "application/json", json.dumps(next_to_arrive(origin, destination, int(count))))
        elif "TransitView" in parts and len(parts) >= parts.index("TransitView") + 2:
            route = parts[parts.index("TransitView") + 1]
            self.send(200, "application/json", json.dumps({"bus": load("vehicles.json").get(route, [])}))
        elif parts[-1].endswith(".kml") and os.path.isfile(os.path.join(HERE, "kml", os.path.basename(parts[-1]))):
            with open(os.path.join(HERE, "kml", os.path.basename(parts[-1])), encoding="utf-8") as f:
                self.send(200, "application/vnd.google-earth.kml+xml", f.read())
        else:
            self.send(404, "application/json", json.dumps({"error": "Not found: " + self.path}))

    def send(self, status, content_type, body):
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("transit API stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
