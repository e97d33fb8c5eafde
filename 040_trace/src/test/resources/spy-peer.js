// Test peer in place of the spy-js trace server: listens on --spyJsServerPort, speaks socket.io 0.9 over xhr-polling and
// answers the trace session's requests about one traced event of the app given by --spyJsTracedApp.
const http = require('http');
const arg = name => (process.argv.find(a => a.startsWith('--' + name + '=')) || '=').split('=')[1];
const port = +arg('spyJsServerPort'), app = arg('spyJsTracedApp'), lib = '/lib/node_modules/lodash/index.js';
let queue = [], waiting = null, connected = false;

function flush() {
  if (!waiting || queue.length === 0) return;
  const res = waiting;
  waiting = null;
  res.end(queue.length === 1 ? queue[0] : queue.map(p => '\ufffd' + p.length + '\ufffd' + p).join(''));
  queue = [];
}
function send(packet) { queue.push(packet); flush(); }
function emit(name, ...args) { send('5:::' + JSON.stringify({name, args})); }

const code = {
  e1: {type: 'programStart', range: [0, 2, 0, 1], file: 'f1'},
  e2: {type: 'funcStart', range: [0, 0, 0, 39], file: 'f1', function: 2, name: 'greet'},
  e3: {type: 'statement', range: [1, 1, 2, 19]},
  e4: {type: 'return', range: [0, 0, 20, 37]},
  e5: {type: 'funcEnd', range: [0, 0, 38, 39]},
  e6: {type: 'programEnd', range: [2, 2, 0, 0]}
};
const handlers = {
  'session.start': config => {
    emit('event.context.new', {id: 's1', doc: app, agent: 'node.js', referrer: JSON.stringify(config)});
    emit('event.file.cache', {url: app});
    emit('event.event.metadata', {streamId: 's1', eventId: 7, globalScope: app, files: {f1: app, f2: lib},
      firstEntry: {isFromSetTimeout: false, isFromSetInterval: true, time: 1.5}, lastEntry: {isFromSetTimeout: false, isFromSetInterval: false, time: 9}});
  },
  'source.instrumentationMap.get': ids => {
    const map = {functionsInFile: 2};
    for (const id in code) map[id] = JSON.stringify(code[id]);
    return [map];
  },
  'event.get': request => {
    setTimeout(() => {
      emit('event.event.data', {correlationId: request.correlationId, chunkId: 1, data: [{callData: 'e4', time: 3, objDump: 'hi Bob'}, {callData: 'e5', time: 4}, {callData: 'e6', time: 6}]});
      emit('event.event.data', {correlationId: request.correlationId, chunkId: 0, data: [{callData: 'e1', time: 1}, {callData: 'e2', time: 2, objDump: ['Bob']}, 17]});
      emit('event.event.data.end', {correlationId: request.correlationId});
    }, 10);
    return [6];
  },
  'fragment.get': request => [{source: request.fileId && {file: 'f1', code: {executed: require('fs').readFileSync(app, 'utf8')}},
    data: request.ids.map(() => ({callData: 'e3', time: 2.5}))}],
  'expression.evaluate': request => request.autocomplete
    ? [{properties: [{name: 'length', type: 'Number', context: ['s1']}, {name: 'toUpperCase', type: 'Function', params: ''}]}]
    : [{value: {name: request.expression, type: 'String', value: request.file + '#' + request.functionId, length: 5}, properties: []}],
  'function.search': request => [{s1: {'7': 2, '9': 3}}],
  'file.dependency.get': request => [{f1: {f2: {'e2:e9': {'7': 4}}}}]
};

function receive(packet) {
  const m = /^(\d):([^:]*):[^:]*:?([\s\S]*)$/.exec(packet);
  if (!m || m[1] !== '5') return;
  const event = JSON.parse(m[3]);
  const result = handlers[event.name] ? handlers[event.name](...(event.args || [])) : undefined;
  if (m[2]) send('6:::' + m[2].replace('+', '') + '+' + JSON.stringify(result || []));
}
function unframe(body) {
  if (body[0] !== '\ufffd') return [body];
  const packets = [];
  for (let i = 0; i < body.length;) {
    const end = body.indexOf('\ufffd', i + 1), length = +body.substring(i + 1, end);
    packets.push(body.substr(end + 1, length));
    i = end + 1 + length;
  }
  return packets;
}

http.createServer((req, res) => {
  if (req.url.startsWith('/socket.io/1/?')) return res.end('peer:60:60:xhr-polling');
  if (req.method === 'GET') {
    waiting = res;
    if (!connected) {
      connected = true;
      send('1::');
      emit('event.session.new');
    }
    return flush();
  }
  let body = '';
  req.setEncoding('utf8');
  req.on('data', d => body += d);
  req.on('end', () => {
    res.end('1');
    unframe(body).forEach(receive);
  });
}).listen(port, '127.0.0.1', () => console.log('spy-js has started'));
