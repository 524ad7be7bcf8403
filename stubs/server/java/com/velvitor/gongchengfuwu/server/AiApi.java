// Stands in for the app's backend: AI assistant endpoints and the socket.io pushes of composed (not AI) answers.
package com.velvitor.gongchengfuwu.server;

import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.messages.PacketsMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static com.velvitor.gongchengfuwu.server.Store.*;

final class AiApi {
    private static final int CHUNK = 6;
    private static final String END = "$end$";

    private static final class Stream {
        String msgId, room, question, moduleId;
        long userId;
        String answer;
        int sent;
        ScheduledFuture<?> task;
    }

    private final Store st;
    private final SocketIOServer io;
    private final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-ai");
        t.setDaemon(true);
        return t;
    });

    AiApi(StubServer s, Store st, SocketIOServer io) {
        this.st = st;
        this.io = io;
        // netty-socketio runs connect listeners at the transport handshake, before it answers the client's
        // connect ("40"); a socket.io server answers first, and the client replays pushes that came before
        // the answer with the event name as their first argument. The room is joined once the answer is queued.
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(PACKET_HANDLER, "joinAfterConnect", new ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) {
                        PacketsMessage m = msg instanceof PacketsMessage ? (PacketsMessage) msg : null;
                        boolean connect = m != null && m.getContent().toString(StandardCharsets.UTF_8).startsWith("40");
                        UUID id = connect ? m.getClient().getSessionId() : null;
                        ctx.fireChannelRead(msg);
                        SocketIOClient c = id == null ? null : io.getClient(id);
                        if (c == null) return;
                        String room = room(c.getHandshakeData().getSingleUrlParam("code"));
                        if (!room.isEmpty()) c.joinRoom(room);
                        log("socket connected for user code '" + room + "'");
                    }
                });
            }
        });
        s.on("GET", "/app/chat/chk", false, r -> ok(st.settings.get("aiControl").getAsString()));
        s.on("GET", "/app/user/opt/gpt-module", false, r -> ok(st.aiModules));
        s.on("GET", "/app/gpt-module/recom", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : st.recomModules) {
                JsonObject m = module(id.getAsString());
                if (m != null) out.add(obj("moduleId", l(m, "id"), "module", s(m, "name"), "icon", s(m, "icon")));
            }
            return ok(out);
        });
        s.on("GET", "/app/opt/more-icon/1", false, r -> msg(st.settings.get("moreIcon").getAsString()));
        s.on("GET", "/app/user/gpt-module/def/{moduleId}", false, r -> {
            JsonArray out = new JsonArray();
            JsonArray qs = st.questions.getAsJsonArray(r.args[0]);
            if (qs != null) for (int k = 0; k < qs.size(); k++) out.add(obj("id", k + 1, "question", qs.get(k).getAsString()));
            return ok(out);
        });
        s.on("GET", "/app/chat/hist", true, this::history);
        s.on("POST", "/app/chat/v2/send-msg-io", true, this::send);
        s.on("POST", "/app/chat/v2/cl-io", true, r -> {
            Stream x = streams.get(r.b("msgId"));
            if (x != null && x.userId == l(r.user, "id")) finish(x);
            return ok();
        });
        s.on("POST", "/app/chat/send-msg", true, r -> {
            String answer = ask(r, "");
            record(l(r.user, "id"), "", r.b("content"), answer);
            return msg(answer);
        });
        s.on("POST", "/app/chat/send-msg-o", true, r -> {
            String answer = ask(r, "");
            record(l(r.user, "id"), "", r.b("content"), answer);
            return new Req.Out("text/plain; charset=utf-8", null, null, out -> {
                for (String line : answer.split("\n")) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
        });
    }

    /** The socket URL's code is "<user code>-<n>"; pushes go to the room of the user code. */
    static String room(String code) {
        if (code == null) return "";
        int dash = code.lastIndexOf('-');
        return dash > 0 ? code.substring(0, dash) : code;
    }

    void stop() {
        timer.shutdownNow();
    }

    private JsonObject module(String id) {
        for (JsonElement e : st.aiModules) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "id").equals(id)) return m;
            if (m.has("children")) for (JsonElement c : m.getAsJsonArray("children")) {
                if (s(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Checks the question and the free quota (non-members only), counts the use and composes the answer. */
    private String ask(Req r, String moduleId) {
        String q = r.b("content");
        if (q.isEmpty()) throw fail("请输入问题");
        if (!moduleId.isEmpty() && module(moduleId) == null) throw fail("模块不存在");
        long uid = l(r.user, "id");
        if (i(r.user, "member") == 1 && st.useDaily("ai", uid, false) >= st.settings.get("aiFreeCount").getAsInt()) {
            throw new Req.Fail(200, 600, "今日免费提问次数已用完，开通会员可无限次使用");
        }
        st.useDaily("ai", uid, true);
        JsonObject m = module(moduleId);
        String topic = m == null ? "工程文档" : s(m, "name");
        return "关于“" + q + "”，从" + topic + "的角度给出以下参考：\n"
                + "1. 先明确问题涉及的工程部位、规模及适用的规范标准；\n"
                + "2. 围绕“" + q + "”整理技术要点、控制指标和验收要求；\n"
                + "3. 形成书面方案，经技术负责人审核后实施并做好记录。\n"
                + "（本回答由测试服务按问题生成，仅供参考。）";
    }

    private Object send(Req r) {
        String msgId = r.b("msgId");
        if (msgId.isEmpty()) throw fail("缺少msgId");
        if (streams.containsKey(msgId)) throw fail("消息正在回答中");
        Stream x = new Stream();
        x.moduleId = r.b("moduleId");
        x.answer = ask(r, x.moduleId);
        x.msgId = msgId;
        x.question = r.b("content");
        x.userId = l(r.user, "id");
        x.room = s(r.user, "code");
        streams.put(msgId, x);
        x.task = timer.scheduleAtFixedRate(() -> push(x), 300, 100, TimeUnit.MILLISECONDS);
        return ok();
    }

    private void push(Stream x) {
        synchronized (st) {
            if (!streams.containsKey(x.msgId)) return;
            if (x.sent >= x.answer.length()) {
                emit(x, END);
                finish(x);
                return;
            }
            int to = Math.min(x.answer.length(), x.sent + CHUNK);
            emit(x, x.answer.substring(x.sent, to));
            x.sent = to;
        }
    }

    private void emit(Stream x, String content) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("msgId", x.msgId);
        data.put("content", content);
        io.getRoomOperations(x.room).sendEvent("push_data_event", data);
    }

    /** Ends a stream (answered or stopped) and records what was sent; called holding the store's lock. */
    private void finish(Stream x) {
        if (streams.remove(x.msgId) == null) return;
        x.task.cancel(false);
        record(x.userId, x.moduleId, x.question, x.answer.substring(0, x.sent));
    }

    private void record(long userId, String moduleId, String question, String reply) {
        st.history.add(obj("userId", userId, "moduleId", moduleId, "prob", question, "reply", reply, "time", System.currentTimeMillis()));
    }

    /** Page 1 holds the newest records; each page is in ascending time. */
    private Object history(Req r) {
        List<JsonObject> mine = where(st.history, h -> l(h, "userId") == l(r.user, "id") && s(h, "moduleId").equals(r.q("moduleId")));
        Collections.reverse(mine);
        int size = r.size(), page = r.page(), from = Math.min(mine.size(), (page - 1) * size);
        List<JsonObject> slice = new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size)));
        Collections.reverse(slice);
        return ok(obj("currPage", page, "totalPage", (mine.size() + size - 1) / size,
                "list", array(slice, h -> pick(h, "prob", "reply", "time"))));
    }
}
