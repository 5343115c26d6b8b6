/* The package's script: the app asks it whether a page defines a function (ONLY_FOR_APP), and the
   form pages send their requests through the app's bridge, which forwards them to the server and
   calls cb(id, {header, body}) back. */
function isH5GlobalFunctionDefined(name) { return typeof window[name] === 'function'; }
function ask(id, params, cb) {
  location.href = 'evlavo://queryUserinfo?id=' + id + '&params=' + encodeURIComponent(JSON.stringify(params)) + '&cb=' + cb;
}
function body(r) { r = JSON.parse(r); return r.header.contentCode == '0000' ? JSON.parse(r.body) : null; }
