#!/usr/bin/env python3
"""Stand-in for the two outside servers the app talks to, for local runs and tests only.

1. The app's own API (https://www.app.example/ and http://staging.example/api/): POST app/*.php with
   the options in the query string (multipart calls carry file parts too); every answer is a JSON
   object with rst_code (0 done, 8 unknown action id, 9 refused: a missing, unknown or bad parameter).
2. The postal address search (http://biz.epost.go.kr/KpostPortal/openapi), answered as XML.
It keeps its state in memory, seeded from data.json; uploads go to .uploads/ (emptied at start) and,
like the seeded files in files/, are served back by GET /<name>.
Serves HTTP on port 80 and HTTPS on 443 (cert and key from .cert/), or the ports given as arguments.
"""
import copy, json, math, mimetypes, os, re, ssl, sys, threading, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, parse_qsl, urlsplit
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
SEEDED, UPLOADS = os.path.join(HERE, 'files'), os.path.join(HERE, '.uploads')
LOCK = threading.Lock()
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
ACTIONS, DEVICES = {}, {}
for _t, _seed in DATA['actions'].items():
    for _s in 'abc':
        ACTIONS['%s-%s' % (_t, _s)] = dict(copy.deepcopy(_seed['base']), **copy.deepcopy(_seed.get(_s, {})), type=_t)

INFO = ('car_number', 'car_name', 'type_name', 'request_type', 'emp_name', 'emp_tel', 'state')
SANGSA = ('car_number', 'car_name', 'car_vin', 'car_year', 'car_type', 'tax_price', 's_name', 's_tel',
          's_car_sell_type', 's_doc_writer', 's_doc_writer_tel', 's_prev_owner', 's_prev_owner_company',
          's_prev_owner_tel', 's_jumin_num', 's_saup_num', 's_zipcode', 's_address', 's_address2',
          's_tax_billyn', 's_cash_billyn', 's_deliv_gubun', 's_deliv_zipcode', 's_deliv_address',
          's_deliv_address2', 's_deliv_name', 's_deliv_tel', 's_getcar_date', 's_getcar_mileage',
          's_getcar_crash', 's_getcar_flood', 's_check_companynum',
          # kept from the later steps, so what the app sent can be read back
          'c_images', 'i_image_01', 'i_image_02', 's_images', 'j_images', 'images', 's_sign', 's_confirm')
DATE = re.compile(r'\d{4}-\d{2}-\d{2}$')


class Refused(Exception):
    def __init__(self, code=9):
        self.code = code


def check(ok, code=9):
    if not ok:
        raise Refused(code)


def action(q, types, typed=True):
    """The record named by id; 8 when the id is unknown or not of a type this call serves.
    typed: the call's `type` parameter, when sent, names the action's type (not so for sangsa_*)."""
    rec = ACTIONS.get(q['id'])
    check(rec is not None and rec['type'] in types, 8)
    if typed and 'type' in q:
        check(q['type'] in DATA['actions'])
        check(q['type'] == rec['type'], 8)
    return rec


def choice(q, name, *allowed):
    check(q[name] in allowed)
    return q[name]


def number(q, name, lo, hi):
    check(re.fullmatch(r'\d{1,3}', q[name]) is not None and lo <= int(q[name]) <= hi)
    return int(q[name])


def known_file(name):
    return re.fullmatch(r'[\w.-]+', name) is not None and any(
        os.path.isfile(os.path.join(d, name)) for d in (UPLOADS, SEEDED))


def names(q, name):
    """A JSON array of stored or seeded file names."""
    try:
        value = json.loads(q[name])
    except ValueError:
        raise Refused()
    check(isinstance(value, list) and all(isinstance(v, str) and known_file(v) for v in value))
    return value


def name_or_empty(q, name):
    check(q[name] == '' or known_file(q[name]))
    return q[name]


def save(part):
    filename, body = part
    check(len(body) > 0)
    ext = '.png' if body[:4] == b'\x89PNG' else '.jpg' if body[:2] == b'\xff\xd8' else \
        (os.path.splitext(filename)[1].lower() if re.fullmatch(r'.*\.[a-zA-Z0-9]{1,5}', filename) else '.bin')
    name = 'up_%s%s' % (uuid.uuid4().hex[:16], ext)
    with open(os.path.join(UPLOADS, name), 'wb') as fh:
        fh.write(body)
    return name


def full_url(base, page):
    return page if re.match(r'https?://', page) else base + page


def sign_out(doc, base):
    return dict(doc, s_url=full_url(base, doc['s_url']), s_input=[dict(i) for i in doc['s_input']])


# ---- the calls: each takes the query (dict), the file parts ({name: (filename, bytes)}) and the
# ---- base URL the app used, and returns the fields of a successful answer.

def first_connect(q, f, base):
    check(q['uniqid'] != '' and re.fullmatch(r'\d+(\.\d+)*', q['version']) is not None)
    DEVICES[q['uniqid']] = {'os': choice(q, 'os', 'android', 'ios'), 'version': q['version']}
    return {'version': DATA['version']}


def get_info(q, f, base):
    rec = action(q, DATA['actions'])
    return {k: rec[k] for k in INFO}


def get_process(q, f, base):
    rec = action(q, DATA['steps'])
    name = DATA['steps'][rec['type']][rec['state'] - 1]
    return {'state': rec['state'], 'state_name': DATA['state_html'].format(name=name, state=rec['state'])}


def get_doc_list(q, f, base):
    rec = action(q, ('1001', '1002'))
    return {'list': [sign_out(d, base) for d in rec['docs']]}


def get_scrap_doc_list(q, f, base):
    rec = action(q, ('1002',))
    return dict(copy.deepcopy(rec['scrap']), list=[sign_out(d, base) for d in rec['docs']])


def insert_doc(q, f, base):
    rec = action(q, ('1001', '1002'))
    doc = next((d for d in rec['docs'] if d['s_id'] == q['s_id']), None)
    check(doc is not None)
    values = {}
    if 's_input' in q:
        try:
            sent = json.loads(q['s_input'])
            check(isinstance(sent, list))
            values = {i['i_id']: i['i_val'] for i in sent}
        except (ValueError, TypeError, KeyError):
            raise Refused()
        check(len(values) == len(sent) and all(isinstance(v, str) for v in values.values()))
    fields = {i['i_id']: i for i in doc['s_input']}
    check(set(values) == set(fields))  # every input of the document, and no other
    for k, v in values.items():
        check(v.strip() != '' and (fields[k]['i_type'] != 'date' or DATE.match(v)))
    check('image' in f or doc['s_type'] == 'view')
    name = save(f['image']) if 'image' in f else ''
    for k, v in values.items():
        fields[k]['i_val'] = v
    doc.update(state=1, s_val=name)
    return {'s_id': doc['s_id'], 's_val': name}


def insert_scrap(q, f, base):
    rec = action(q, ('1002',))
    check(q['address1'].strip() != '' and ('address_joint2' not in q or 'address_joint1' in q))
    scrap = rec['scrap']
    for k in ('address1', 'address2', 'address_joint1', 'address_joint2'):
        scrap[k] = q.get(k, '')
    for i in range(4):
        if 'image_%02d' % (i + 1) in f:
            scrap['images'][i] = save(f['image_%02d' % (i + 1)])
    rec['state'] = min(rec['state'] + 1, 5)
    return {'state': rec['state']}


def image_upload(q, f, base):
    return {'image': save(f['image'])}


def car_get_info(q, f, base):
    rec = action(q, ('3001', '3002'))
    out = {k: full_url(base, rec[k]) for k in ('link_0', 'link_1', 'link_2')}
    out.update((k, rec[k]) for k in ('tab_msg_0', 'tab_msg_1', 'tab_msg_2', 'tab_msg_3', 'tab_msg_4', 'state', 'state_confirm'))
    return dict(out, arr_photo=list(rec['arr_photo']), arr_photo_user=list(rec['arr_photo_user']))


def car_update_state(q, f, base):
    rec = action(q, ('3001', '3002'))
    state = number(q, 'state', 1, 4)
    if 'images' in q:
        rec['arr_photo_user'] = names(q, 'images')
    rec['state_confirm'] = state
    return {'state_confirm': state}


def park_get_info(q, f, base):
    rec = action(q, ('4001',))
    return {'tab_msg_0': rec['tab_msg_0'], 'link_0': full_url(base, rec['link_0']), 'state': rec['state']}


def park_update_state(q, f, base):
    rec = action(q, ('4001',))
    rec['state'] = number(q, 'state', 0, 9)
    return {'state': rec['state']}


def sangsa_get_info(q, f, base):
    rec = action(q, ('5001',))
    return {k: copy.deepcopy(rec[k]) for k in SANGSA}


def sangsa_store(types=None, check_more=None, **fields):
    """A sangsa_* call: checks the values, then stores each parameter under the record's name for it."""
    def call(q, f, base):
        rec = action(q, ('5001',), typed=False)
        for p, allowed in (types or {}).items():
            check(q[p] in allowed)
        if check_more:
            check_more(q)
        new = {field: q[p] for field, p in fields.items()}
        if 'image' in f:
            new['s_sign'] = save(f['image'])
        rec.update(new)
        return {}
    return call


def getcar_check(q):
    check(DATE.match(q['date']) is not None and re.fullmatch(r'[\d,]+', q['km']) is not None)


def image_upload1(q, f, base):
    rec = action(q, ('5001',))
    rec.update(c_images=names(q, 'c_images'), i_image_01=name_or_empty(q, 'i_image_01'), i_image_02=name_or_empty(q, 'i_image_02'))
    return {}


def image_upload2(q, f, base):
    rec = action(q, ('5001',))
    rec.update(s_check_companynum=q['c_number'], s_images=names(q, 's_images'), j_images=names(q, 'j_images'))
    return {}


def image_upload3(q, f, base):
    rec = action(q, ('5001',))
    rec['images'] = names(q, 'images')
    return {}


def sell_info_e(q, f, base):
    action(q, ('5001',))['s_confirm'] = 'Y'
    return {}


ONE_TWO, ONE_THREE = ('1', '2'), ('1', '2', '3')
# name: (call, required parameters, optional parameters, file parts allowed, file parts required)
ROUTES = {
    'firstConnect': (first_connect, 'uniqid os version', '', '', ''),
    'getInfo': (get_info, 'id type', '', '', ''),
    'getProcess': (get_process, 'id type', '', '', ''),
    'getDocList': (get_doc_list, 'id type', '', '', ''),
    'getScrapDocList': (get_scrap_doc_list, 'id', '', '', ''),
    'insertDoc': (insert_doc, 'id s_id', 's_input', 'image', ''),
    'insertScrap': (insert_scrap, 'id address1 address2', 'address_joint1 address_joint2',
                    'image_01 image_02 image_03 image_04', ''),
    'imageUpload': (image_upload, '', '', 'image', 'image'),
    'car_getInfo': (car_get_info, 'id type', '', '', ''),
    'car_updateState': (car_update_state, 'id state', 'images', '', ''),
    'park_getInfo': (park_get_info, 'id type', '', '', ''),
    'park_updateState': (park_update_state, 'id state', '', '', ''),
    'sangsa_getInfo': (sangsa_get_info, 'id', '', '', ''),
    'sangsa_sellInfo1': (sangsa_store({'type': ONE_TWO}, s_car_sell_type='type', s_doc_writer='name',
                                      s_doc_writer_tel='tel'), 'id type name tel', '', '', ''),
    'sangsa_sellInfo2': (sangsa_store({'type': ONE_THREE}, s_prev_owner='type', s_prev_owner_company='name',
                                      s_prev_owner_tel='tel', s_jumin_num='number', s_saup_num='c_number',
                                      s_address='address1', s_address2='address2', s_zipcode='zipcode'),
                         'id type name tel number c_number address1 address2 zipcode', '', '', ''),
    'sangsa_sellInfo3': (sangsa_store({'tax': ONE_TWO, 'receipt': ONE_TWO}, s_tax_billyn='tax',
                                      s_cash_billyn='receipt'), 'id tax receipt', '', '', ''),
    'sangsa_sellInfo4': (sangsa_store({'type': ONE_THREE}, s_deliv_gubun='type', s_deliv_address='address1',
                                      s_deliv_address2='address2', s_deliv_zipcode='zipcode', s_deliv_name='name',
                                      s_deliv_tel='tel'), 'id type address1 address2 zipcode name tel', '', '', ''),
    'sangsa_sellInfo5': (sangsa_store({'accident': ONE_TWO, 'flooding': ONE_TWO}, getcar_check, s_getcar_date='date',
                                      s_getcar_mileage='km', s_getcar_crash='accident', s_getcar_flood='flooding'),
                         'id date km accident flooding', '', 'image', 'image'),
    'sangsa_imageUpload1': (image_upload1, 'id c_images i_image_01 i_image_02', '', '', ''),
    'sangsa_imageUpload2': (image_upload2, 'id c_number s_images j_images', '', '', ''),
    'sangsa_imageUpload3': (image_upload3, 'id images', '', '', ''),
    'sangsa_sellInfoE': (sell_info_e, 'id', '', '', ''),
}


def app_call(name, q, files, base):
    call, required, optional, allowed, needed = ROUTES[name]
    required, optional, allowed, needed = (s.split() for s in (required, optional, allowed, needed))
    try:
        check(all(p in q for p in required) and all(p in required or p in optional for p in q))
        check(all(p in allowed for p in files) and all(p in files for p in needed))
        with LOCK:
            return dict({'rst_code': 0}, **call(q, files, base))
    except Refused as e:
        return {'rst_code': e.code}


def multipart(ctype, body):
    """{name: (filename, bytes)} of a multipart/form-data body; parts with an empty name are skipped."""
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    check(m is not None)
    parts = {}
    for chunk in body.split(b'--' + m.group(1).encode())[1:]:
        if chunk.startswith(b'--'):
            break
        head, _, data = chunk[2:].partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        name = re.search(r'(?i)content-disposition:[^\r\n]*?\bname="([^"]*)"', head)
        filename = re.search(r'(?i)content-disposition:[^\r\n]*?\bfilename="([^"]*)"', head)
        if name and name.group(1):
            check(name.group(1) not in parts)
            parts[name.group(1)] = (filename.group(1) if filename else '', data[:-2] if data.endswith(b'\r\n') else data)
    return parts


def postal(query):
    """The postal search answer (XML) for the query string of /KpostPortal/openapi."""
    q = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True, encoding='euc-kr').items()}
    if (q.get('target') != 'postNew' or not q.get('regkey') or not q.get('query', '').strip()
            or not q.get('countPerPage', '').isdigit() or not q.get('currentPage', '').isdigit()
            or int(q['countPerPage']) < 1 or int(q['currentPage']) < 1):
        return '<?xml version="1.0" encoding="UTF-8"?><error><error_code>ERR-001</error_code>' \
               '<message>bad request</message></error>', 'refused'
    words = q['query'].split()
    found = [a for a in DATA['addresses'] if all(any(w in field for field in a) for w in words)]
    per, page = int(q['countPerPage']), int(q['currentPage'])
    items = ''.join('<item><postcd>%s</postcd><address>%s</address><addrjibun>%s</addrjibun></item>'
                    % tuple(escape(x) for x in a) for a in found[(page - 1) * per:page * per])
    return ('<?xml version="1.0" encoding="UTF-8"?><post><cmmMsgHeader><requestMsgId></requestMsgId>'
            '<responseMsgId></responseMsgId><totalCount>%d</totalCount><countPerPage>%d</countPerPage>'
            '<totalPage>%d</totalPage><currentPage>%d</currentPage></cmmMsgHeader><itemlist>%s</itemlist></post>'
            % (len(found), per, math.ceil(len(found) / per), page, items)), '%d found' % len(found)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def log(self, what):
        sys.stderr.write('%s %s %s -> %s\n' % (self.command, self.headers.get('Host', ''), self.path, what))

    def reply(self, status, body, ctype):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def body(self):
        if 'chunked' in self.headers.get('Transfer-Encoding', '').lower():
            data = b''
            while True:
                size = int(self.rfile.readline().split(b';')[0], 16)
                chunk = self.rfile.read(size + 2)
                if size == 0:
                    return data
                data += chunk[:-2]
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def path_name(self):
        url = urlsplit(self.path)
        path = url.path[4:] if url.path.startswith('/api/') else url.path  # the staging base adds /api/
        return path, url.query

    def do_POST(self):
        path, query = self.path_name()
        body = self.body()
        m = re.fullmatch(r'/app/(\w+)\.php', path)
        if not m or m.group(1) not in ROUTES:
            self.log(404)
            return self.reply(404, b'{"rst_code":9}', 'application/json')
        try:
            q = dict(parse_qsl(query, keep_blank_values=True, encoding='utf-8', errors='strict'))
            ctype = self.headers.get('Content-Type', '')
            files = multipart(ctype, body) if ctype.startswith('multipart/') else {}
            base = '%s://%s%s/' % ('https' if self.server.tls else 'http', self.headers.get('Host', 'www.app.example'),
                                  '/api' if self.path.startswith('/api/') else '')
            answer = app_call(m.group(1), q, files, base)
        except (Refused, UnicodeDecodeError, ValueError):
            answer = {'rst_code': 9}
        self.log('rst_code %d' % answer['rst_code'])
        self.reply(200, json.dumps(answer, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def do_GET(self):
        path, query = self.path_name()
        if path == '/KpostPortal/openapi':
            xml, what = postal(query)
            self.log(what)
            return self.reply(200, xml.encode('utf-8'), 'text/xml; charset=utf-8')
        name = path.lstrip('/')
        if known_file(name):
            full = next(os.path.join(d, name) for d in (UPLOADS, SEEDED) if os.path.isfile(os.path.join(d, name)))
            ctype = mimetypes.guess_type(name)[0] or 'application/octet-stream'
            self.log(200)
            with open(full, 'rb') as fh:
                return self.reply(200, fh.read(), ctype + ('; charset=utf-8' if ctype.startswith('text/') else ''))
        self.log(404)
        self.reply(404, b'not found', 'text/plain')

    do_HEAD = do_GET


class Server(ThreadingHTTPServer):
    request_queue_size = 64


def serve(port, tls):
    server = Server(('0.0.0.0', port), Handler)
    server.tls = tls
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(HERE, '.cert', 'cert.pem'), os.path.join(HERE, '.cert', 'key.pem'))
        # the handshake then runs in the request's own thread, not in the accepting one
        server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    server.handle_error = lambda request, address: sys.stderr.write('connection from %s failed: %s\n'
                                                                     % (address[0], sys.exc_info()[1]))
    threading.Thread(target=server.serve_forever, daemon=True).start()


if __name__ == '__main__':
    os.makedirs(UPLOADS, exist_ok=True)
    for old in os.listdir(UPLOADS):
        os.remove(os.path.join(UPLOADS, old))
    http_port, https_port = (int(p) for p in (sys.argv[1:3] if len(sys.argv) > 2 else (80, 443)))
    serve(http_port, False)
    serve(https_port, True)
    sys.stderr.write('stub server: http on %d, https on %d\n' % (http_port, https_port))
    threading.Event().wait()
