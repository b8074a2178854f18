/*
 * Stand-in for the app's HTTP server (not part of the app): the in-memory data of the stand-in
 * server and the work behind every API path. It is seeded from data.json; every change lives in
 * memory until the server stops. Times are epoch seconds; file URLs are kept as /files/NAME and
 * sent as absolute URLs on the origin the request came to.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Store {

    static final int PAGE_SIZE = 10;
    static final int SIGNIN_CREDITS = 5;

    // ---- data, as in data.json ----

    static class User {
        int uid;
        String username, password, identify, truename, edu_id, mobile, email, head_img, sex, birthday;
        String school_name, contact_phone, nation, staff_id, teaching_subject, student_id;
        String background_image = "";
        String self_statement = "";
        String salt = "", token = "";
        int class_id;
        int credits;
        long last_signin_at;
    }

    static class Klass {
        int id, head_teacher;
        String name, grade_name, class_name, intro;
        List<Integer> teachers = new ArrayList<>();
    }

    static class Circle {
        int id, found_uid;
        String name, intro;
        List<Integer> members = new ArrayList<>();
    }

    static class Tag {
        int id;
        String name;
    }

    static class Term {
        int id;
        String name, year;
    }

    static class Attach {
        int type; // 1 image, 2 file, 3 video
        String src, src_image, ori_name;
    }

    static class Moment {
        int id, uid, class_id, circle_id, tag_id, term, is_group, edit_tag_uid;
        String tag = "", content = "", group_confirm = "0", is_edited_tag = "0";
        long create_at, edit_tag_at;
        List<Integer> at_uids = new ArrayList<>();
        List<Integer> likes = new ArrayList<>();
        List<Attach> attachments = new ArrayList<>();
    }

    static class Reply {
        int id, moments_id, from_uid, to_uid, to_reply_id;
        String content;
        long create_at;
    }

    static class FriendRequest {
        int id, from_uid, to_uid;
        boolean accepted;
        long create_at;
    }

    static class Message {
        int id, uid, category_id, moments_id;
        String content, status = "0";
        long update_at;
    }

    static class SentMessage {
        int id, uid;
        List<Integer> class_ids = new ArrayList<>();
        String content;
        long create_at;
    }

    static class Note {
        int id, uid;
        String title, content;
        long update_at;
    }

    static class FeedbackReply {
        String content;
        long update_at;
        List<String> images = new ArrayList<>();
    }

    static class Feedback {
        int id, uid;
        String category_id, content;
        long update_at;
        List<String> images = new ArrayList<>();
        List<FeedbackReply> replies = new ArrayList<>();
    }

    static class TaskFile {
        String src, ori_name;
    }

    static class Submission {
        int uid;
        String content = "";
        long create_at;
        List<TaskFile> attachments = new ArrayList<>();
    }

    static class Task {
        int id, uid, class_id;
        String title, content;
        long create_at, deadline;
        List<TaskFile> attachments = new ArrayList<>();
        List<Integer> viewed = new ArrayList<>();
        List<Submission> submissions = new ArrayList<>();
    }

    static class Version {
        String version, downUrl;
        int isForce;
    }

    /** A placeholder file made at start: a solid PNG (color), a text file (text) or a stub MP4. */
    static class SeedFile {
        String name, color, text;
    }

    static class Seed {
        List<User> users = new ArrayList<>();
        List<Klass> classes = new ArrayList<>();
        List<Circle> circles = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Term> terms = new ArrayList<>();
        int current_term;
        List<Moment> moments = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<List<Integer>> friends = new ArrayList<>();
        List<FriendRequest> friend_requests = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<SentMessage> sent_messages = new ArrayList<>();
        List<Note> notes = new ArrayList<>();
        List<Feedback> feedback = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        Version version;
        String video_cover;
        List<SeedFile> files = new ArrayList<>();
    }

    static class FileData {
        final String type;
        final byte[] bytes;

        FileData(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Seed d;
    private final Map<String, FileData> files = new HashMap<>();
    private final Map<Integer, Attach> uploads = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(Seed seed) {
        this.d = seed;
        for (User u : d.users) {
            if (u.salt.isEmpty()) {
                u.salt = hex(6);
            }
        }
        for (SeedFile f : d.files) {
            if (f.text != null) {
                files.put(f.name, new FileData(typeOf(f.name, null), f.text.getBytes(StandardCharsets.UTF_8)));
            } else if (f.name.endsWith(".mp4")) {
                files.put(f.name, new FileData("video/mp4", stubMp4()));
            } else {
                files.put(f.name, new FileData("image/png", png(Integer.parseInt(f.color, 16))));
            }
        }
        ids.put("upload", 1000);
    }

    static Store load(File seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(in, Seed.class));
        }
    }

    FileData file(String name) {
        synchronized (this) {
            return files.get(name);
        }
    }

    FileData video() {
        return new FileData("video/mp4", stubMp4());
    }

    // ---- routing ----

    synchronized Object handle(String path, StubServer.Req r) {
        switch (path) {
            case "/appuser/login": return login(r);
            case "/appversion/versionupdate": return version(r);
            case "/appstorage/upload": return upload(r);
            case "/appmember/replaceheadimage": return replaceHeadImage(r);
            case "/appmember/personaldata": return personalData(r);
            case "/appmember/spacedynamic": return spaceDynamic(r);
            case "/appmember/signin": return signin(r);
            case "/appmember/getcreditsinfo": return creditsInfo(r);
            case "/appmember/getselfstatement": return getSelfStatement(r);
            case "/appmember/addselfstatement": return addSelfStatement(r);
            case "/appmoments/circlelist": return circleList(r);
            case "/appmoments/circlecard": return circleCard(r);
            case "/appmoments/addcircle": return addCircle(r);
            case "/appmoments/editcircle": return editCircle(r);
            case "/appmoments/delcircle": return delCircle(r);
            case "/appmoments/outcircle": return outCircle(r);
            case "/appmoments/circlememberlist": return circleMemberList(r);
            case "/appmoments/listbyclassId": return momentList(r);
            case "/appmoments/detail": return momentDetail(r);
            case "/appmoments/add": return addMoment(r);
            case "/appmoments/like": return like(r);
            case "/appmoments/addReply": return addReply(r);
            case "/appmoments/delmoments": return delMoment(r);
            case "/appmoments/addconfirm": return confirm(r);
            case "/appmoments/edittag": return editTag(r);
            case "/appmoments/taglist": return tagList(r);
            case "/appmoments/termData": return termData();
            case "/appmoments/tagstatistics": return tagStatistics(r);
            case "/appmoments/newtagstatistics": return newTagStatistics(r);
            case "/appfriends/friendslist": return friendsList(r);
            case "/appfriends/searchfriends": return searchFriends(r);
            case "/appfriends/requestaddfriends": return requestFriend(r);
            case "/appfriends/agreeaddfriends": return agreeFriend(r);
            case "/appfriends/delfriends": return delFriend(r);
            case "/appmessage/getmyreceivemessagelist": return receivedMessages(r);
            case "/appmessage/changeMessageStatus": return changeMessageStatus(r);
            case "/appmessage/getMyFriendsMessageList": return friendMessages(r);
            case "/appmessage/ishasnewmessage": return hasNewMessage(r);
            case "/appmessage/myMessageMain": return messageMain(r);
            case "/appmessage/getsendclassidlist": return sendClassList(r);
            case "/appmessage/sendmessage":
            case "/appmessage/createmessage": return sendMessage(r);
            case "/appmessage/getMysendMessageList": return sentMessages(r);
            case "/appnotes/noteslist": return notesList(r);
            case "/appnotes/insertandupdatenotes": return saveNote(r);
            case "/appfeedback/getfeedbacklist": return feedbackList(r);
            case "/appfeedback/addfeedback": return addFeedback(r);
            case "/apptask/studenttasklist": return studentTasks(r);
            case "/apptask/teachertasklist": return teacherTasks(r);
            case "/apptask/taskdetail": return taskDetail(r);
            case "/apptask/updatehomeworkstatus": return homeworkStatus(r);
            case "/apptask/replystudentlist": return taskReplies(r);
            case "/themeactivityclassroomapi/submitTask": return submitTask(r);
            default: return null;
        }
    }

    // ---- user, login, version, files ----

    private Object login(StubServer.Req r) {
        String name = r.str("userName"), password = r.str("passWord");
        if (name == null || password == null) {
            return fail("ID或密码不能为空");
        }
        User u = find(d.users, x -> name.equals(x.username) || name.equals(x.edu_id));
        if (u == null || !password.equals(u.password)) {
            return fail("教育ID或密码错误");
        }
        u.token = hex(16);
        Map<String, Object> reply = reply(0, "登录成功", loginData(u, r.origin));
        if (!isStudent(u)) {
            reply.put("activeDegree", activeDegree(u));
            reply.put("backgroundImage", u.background_image);
        }
        return reply;
    }

    private Map<String, Object> loginData(User u, String o) {
        Map<String, Object> ext = m("truename", u.truename, "sex", u.sex, "birthday", u.birthday);
        if (isStudent(u)) {
            ext.put("class_id", "" + u.class_id);
            ext.put("student_id", u.student_id);
        } else {
            List<Object> teach = new ArrayList<>();
            for (Klass k : classesOf(u)) {
                teach.add(m("class_id", "" + k.id, "class_name", k.name));
            }
            ext.put("teach_list", teach);
        }
        return m("uid", u.uid, "edu_id", u.edu_id, "username", u.username, "mobile", u.mobile,
                "email", u.email, "head_img", url(u.head_img, o), "password", md5(u.password + u.salt),
                "salt", u.salt, "identify", u.identify, "credits", "" + u.credits,
                "last_signin_at", "" + u.last_signin_at, "status", "1", "is_del", "0",
                "token", u.token, "activeDegree", activeDegree(u), "backgroundImage", u.background_image,
                "ext_data", ext);
    }

    /** Activity: the user's moments, replies and likes. */
    private String activeDegree(User u) {
        int n = 0;
        for (Moment mo : d.moments) {
            n += (mo.uid == u.uid ? 1 : 0) + (mo.likes.contains(u.uid) ? 1 : 0);
        }
        for (Reply re : d.replies) {
            n += re.from_uid == u.uid ? 1 : 0;
        }
        return "" + n;
    }

    private Object version(StubServer.Req r) {
        Version v = d.version;
        boolean newer = compareVersions(v.version, r.str("currentVersion")) > 0;
        return ok("获取成功", m("haveNewVersion", newer, "isForce", newer ? v.isForce : 0,
                "downUrl", url(v.downUrl, r.origin), "version", v.version));
    }

    private Object upload(StubServer.Req r) {
        if (r.files.isEmpty()) {
            return fail("请选择要上传的文件");
        }
        List<String> idList = new ArrayList<>(), paths = new ArrayList<>();
        for (StubServer.Upload up : r.files.values()) {
            int id = next("upload");
            String ext = extension(up.filename, up.type);
            String name = "up" + id + ext;
            files.put(name, new FileData(typeOf(name, up.type), up.bytes));
            Attach a = new Attach();
            a.src = "/files/" + name;
            a.ori_name = up.filename;
            String type = typeOf(name, up.type);
            a.type = type.startsWith("image/") ? 1 : type.startsWith("video/") ? 3 : 2;
            a.src_image = a.type == 3 ? "/files/" + d.video_cover : a.type == 1 ? a.src : "";
            uploads.put(id, a);
            idList.add("" + id);
            paths.add(url(a.src, r.origin));
        }
        return ok("上传成功", m("attachment_id", String.join(",", idList), "path", String.join(",", paths)));
    }

    private Object replaceHeadImage(StubServer.Req r) {
        User u = user(r.num("uid"));
        String path = r.str("path");
        if (u == null || path == null) {
            return fail("上传图片失败");
        }
        u.head_img = relative(path, r.origin);
        return ok("更换头像成功", m("head_img", url(u.head_img, r.origin)));
    }

    private Object personalData(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        Map<String, Object> ext = m("uid", "" + u.uid, "truename", u.truename, "sex", u.sex,
                "birthday", u.birthday, "school_name", u.school_name, "contact_phone", u.contact_phone,
                "email", u.email, "nation", u.nation);
        if (isStudent(u)) {
            Klass k = klass(u.class_id);
            ext.put("grade_name", k == null ? "" : k.grade_name);
            ext.put("class_name", k == null ? "" : k.class_name);
            ext.put("student_id", u.student_id);
        } else {
            List<String> names = new ArrayList<>();
            for (Klass k : classesOf(u)) {
                names.add(k.name);
            }
            ext.put("teach_list_name", String.join("、", names));
            ext.put("teaching_subject", u.teaching_subject);
            ext.put("staff_id", u.staff_id);
        }
        return ok("获取成功", m("uid", u.uid, "username", u.username, "head_img", url(u.head_img, r.origin),
                "identify", Integer.parseInt(u.identify),
                "is_friends", friends(u.uid, r.num("userId")) ? "1" : "0", "ext_data", ext));
    }

    private Object signin(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        long now = now();
        if (u.last_signin_at > 0 && day(u.last_signin_at).equals(day(now))) {
            return fail("今天已经签到过了");
        }
        u.credits += SIGNIN_CREDITS;
        u.last_signin_at = now;
        return ok("签到成功，学豆+" + SIGNIN_CREDITS, credits(u));
    }

    private Object creditsInfo(StubServer.Req r) {
        User u = user(r.num("uid"));
        return u == null ? fail("用户不存在") : ok("获取成功", credits(u));
    }

    private Map<String, Object> credits(User u) {
        return m("credits", "" + u.credits, "last_signin_at", "" + u.last_signin_at);
    }

    private Object getSelfStatement(StubServer.Req r) {
        User u = user(r.num("uid"));
        return u == null ? fail("用户不存在") : ok("获取成功", u.self_statement);
    }

    private Object addSelfStatement(StubServer.Req r) {
        User u = user(r.num("uid"));
        String content = r.str("content");
        if (u == null) {
            return fail("用户不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("自我陈述不能为空");
        }
        u.self_statement = content;
        return ok("保存成功", 1);
    }

    // ---- circles ----

    private Object circleList(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Klass k : classesOf(u)) {
            list.add(m("id", k.id, "name", k.name, "isClass", 1));
        }
        for (Circle c : d.circles) {
            if (c.members.contains(u.uid)) {
                list.add(m("id", c.id, "name", c.name, "isClass", 0));
            }
        }
        return ok("获取成功", list);
    }

    private Object circleCard(StubServer.Req r) {
        int classId = r.num("classId");
        if (classId != 0) {
            Klass k = klass(classId);
            if (k == null) {
                return fail("班级不存在");
            }
            User head = user(k.head_teacher);
            return ok("获取成功", m("id", k.id, "name", k.name, "intro", k.intro, "found_uid", "" + k.head_teacher,
                    "found_truename", head == null ? "" : head.truename,
                    "circleMomberList", members(classMembers(k), r.origin)));
        }
        Circle c = circle(r.num("circleId"));
        if (c == null) {
            return fail("圈子不存在");
        }
        User found = user(c.found_uid);
        return ok("获取成功", m("id", c.id, "name", c.name, "intro", c.intro, "found_uid", "" + c.found_uid,
                "found_truename", found == null ? "" : found.truename,
                "circleMomberList", members(c.members, r.origin)));
    }

    private Object addCircle(StubServer.Req r) {
        User u = user(r.num("found_uid"));
        String name = r.str("name");
        if (u == null) {
            return fail("用户不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return fail("圈子名称不能为空");
        }
        Circle c = new Circle();
        c.id = next("circle");
        c.found_uid = u.uid;
        c.name = name.trim();
        c.intro = r.str("intro") == null ? "" : r.str("intro");
        c.members = uidList(r.str("memberUids"));
        if (!c.members.contains(u.uid)) {
            c.members.add(0, u.uid);
        }
        d.circles.add(c);
        return ok("创建圈子成功", c.id);
    }

    private Object editCircle(StubServer.Req r) {
        String name = r.str("name"), intro = r.str("intro");
        int classId = r.num("classId");
        if (classId != 0) {
            Klass k = klass(classId);
            if (k == null) {
                return fail("班级不存在");
            }
            if (name != null) {
                k.name = name;
            }
            k.intro = intro == null ? "" : intro;
            return ok("修改圈子成功", k.id);
        }
        Circle c = circle(r.num("circleId"));
        if (c == null) {
            return fail("圈子不存在");
        }
        if (name != null) {
            c.name = name;
        }
        c.intro = intro == null ? "" : intro;
        c.members = uidList(r.str("memberUids"));
        if (!c.members.contains(c.found_uid)) {
            c.members.add(0, c.found_uid);
        }
        return ok("修改圈子成功", c.id);
    }

    private Object delCircle(StubServer.Req r) {
        Circle c = circle(r.num("circleId"));
        if (c == null) {
            return fail("圈子不存在");
        }
        d.circles.remove(c);
        d.moments.removeIf(mo -> mo.circle_id == c.id);
        return ok("解散圈子成功", null);
    }

    private Object outCircle(StubServer.Req r) {
        Circle c = circle(r.num("circleId"));
        if (c == null) {
            return fail("圈子不存在");
        }
        if (!c.members.remove((Integer) r.num("uid"))) {
            return fail("你不在该圈子中");
        }
        return ok("退出圈子成功", null);
    }

    /** Members of the user's classes and circles (or of the one classId / circleId sent), less the user. */
    private Object circleMemberList(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        Set<Integer> uids = new LinkedHashSet<>();
        int classId = r.num("classId"), circleId = r.num("circleId");
        for (Klass k : classesOf(u)) {
            if (circleId == 0 && (classId == 0 || classId == k.id)) {
                uids.addAll(classMembers(k));
            }
        }
        for (Circle c : d.circles) {
            if (c.members.contains(u.uid) && classId == 0 && (circleId == 0 || circleId == c.id)) {
                uids.addAll(c.members);
            }
        }
        uids.remove(u.uid);
        return ok("获取成功", members(new ArrayList<>(uids), r.origin));
    }

    // ---- moments ----

    private Object momentList(StubServer.Req r) {
        int classId = r.num("classId"), circleId = r.num("circleId"), viewer = r.num("uid");
        if (classId == 0 && circleId == 0) {
            return fail("请选择班级圈或圈子");
        }
        int tagId = r.num("searchTagId"), group = r.num("searchGroup"), confirm = r.num("searchGroupConfirm");
        String name = r.str("searchTruename"), range = r.str("searchCreateAt");
        long from = Long.MIN_VALUE, to = Long.MAX_VALUE;
        if (range != null && !range.equals("0")) {
            try {
                String[] parts = range.split("--");
                from = dayStart(parts[0]);
                to = dayStart(parts[1]) + 24 * 3600;
            } catch (RuntimeException e) {
                return fail("时间格式不正确");
            }
        }
        List<Moment> list = new ArrayList<>();
        for (Moment mo : d.moments) {
            User a = user(mo.uid);
            boolean in = circleId != 0 ? mo.circle_id == circleId : mo.class_id == classId;
            in &= tagId == 0 || mo.tag_id == tagId;
            in &= name == null || name.equals("0") || (a != null && a.truename.contains(name));
            in &= group == 0 || (group == 1 && mo.is_group == 1) || (group == -1 && mo.is_group == 0)
                    || (group == 2 && mo.is_group == 1 && (mo.uid == viewer || mo.at_uids.contains(viewer)));
            in &= confirm == 0 || (confirm == 1) == !"0".equals(mo.group_confirm);
            in &= mo.create_at >= from && mo.create_at < to;
            if (in) {
                list.add(mo);
            }
        }
        return ok("获取成功", momentPage(list, pageNo(r), viewer, r.origin));
    }

    private Object spaceDynamic(StubServer.Req r) {
        int uid = r.num("uid");
        if (user(uid) == null) {
            return fail("用户不存在");
        }
        List<Moment> list = new ArrayList<>();
        for (Moment mo : d.moments) {
            if (mo.uid == uid) {
                list.add(mo);
            }
        }
        return ok("获取成功", momentPage(list, pageNo(r), r.num("userId"), r.origin));
    }

    private Map<String, Object> momentPage(List<Moment> list, int page, int viewer, String o) {
        list.sort(Comparator.comparingLong((Moment mo) -> mo.create_at).thenComparingInt(mo -> mo.id).reversed());
        Map<String, Object> data = page(list, page);
        List<Object> rows = new ArrayList<>();
        for (Object mo : (List<?>) data.get("list")) {
            rows.add(moment((Moment) mo, viewer, o));
        }
        data.put("list", rows);
        return data;
    }

    private Object momentDetail(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        return mo == null ? fail("该动态已被删除") : ok("获取成功", moment(mo, r.num("uid"), r.origin));
    }

    private Object addMoment(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        Moment mo = new Moment();
        mo.class_id = r.num("class_id");
        mo.circle_id = r.num("circle_id");
        if (mo.class_id == 0 && mo.circle_id == 0) {
            return fail("请选择班级圈或圈子");
        }
        mo.content = r.str("content") == null ? "" : r.str("content");
        for (String id : split(r.str("attachment_image"))) {
            Attach a = uploads.get(toInt(id));
            if (a != null) {
                mo.attachments.add(copy(a, 1));
            }
        }
        Attach video = uploads.get(toInt(r.str("attachment_video")));
        if (video != null) {
            mo.attachments.add(copy(video, 3));
        }
        if (mo.content.trim().isEmpty() && mo.attachments.isEmpty()) {
            return fail("发布内容不能为空");
        }
        mo.id = next("moment");
        mo.uid = u.uid;
        mo.is_group = r.num("is_group");
        mo.at_uids = uidList(r.str("at_uids"));
        mo.tag_id = r.num("tagId");
        Tag tag = find(d.tags, t -> t.id == mo.tag_id);
        mo.tag = r.str("tag") != null ? r.str("tag") : tag != null ? tag.name : "";
        mo.term = r.num("term");
        mo.create_at = now();
        d.moments.add(mo);
        return ok("发布成功", mo.id);
    }

    private Object like(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        User u = user(r.num("uid"));
        if (mo == null) {
            return fail("该动态已被删除");
        }
        if (u == null) {
            return fail("用户不存在");
        }
        boolean cancel = mo.likes.remove((Integer) u.uid);
        if (!cancel) {
            mo.likes.add(u.uid);
            if (mo.uid != u.uid) {
                message(mo.uid, 4, mo.id, u.truename + "赞了你的动态");
            }
        }
        return ok(cancel ? "取消赞成功" : "点赞成功", m("is_cancel", cancel ? "1" : "0", "uid", u.uid,
                "moments_id", mo.id, "username", u.username, "truename", u.truename,
                "head_img", url(u.head_img, r.origin)));
    }

    private Object addReply(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        User from = user(r.num("fromUid"));
        String content = r.str("content");
        if (mo == null) {
            return fail("该动态已被删除");
        }
        if (from == null) {
            return fail("用户不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        Reply re = new Reply();
        re.moments_id = mo.id;
        re.from_uid = from.uid;
        re.content = content;
        Reply target = find(d.replies, x -> x.id == r.num("toReplyId") && x.moments_id == mo.id);
        if (target != null) {
            // Replies hang under the comment that starts their thread.
            re.to_reply_id = target.to_reply_id != 0 ? target.to_reply_id : target.id;
            re.to_uid = r.num("toUid") != 0 ? r.num("toUid") : target.from_uid;
        } else {
            re.to_uid = mo.uid;
        }
        re.id = next("reply");
        re.create_at = now();
        d.replies.add(re);
        if (mo.uid != from.uid) {
            message(mo.uid, 4, mo.id, from.truename + "评论了你的动态：" + content);
        }
        if (re.to_uid != mo.uid && re.to_uid != from.uid && user(re.to_uid) != null) {
            message(re.to_uid, 4, mo.id, from.truename + "回复了你：" + content);
        }
        return ok("评论成功", reply(re));
    }

    private Object delMoment(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        User u = user(r.num("uid"));
        if (mo == null) {
            return fail("该动态已被删除");
        }
        if (u == null || (isStudent(u) && mo.uid != u.uid)) {
            return fail("只能删除自己的动态");
        }
        d.moments.remove(mo);
        d.replies.removeIf(re -> re.moments_id == mo.id);
        return ok("删除成功", null);
    }

    private Object confirm(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        if (mo == null) {
            return fail("该动态已被删除");
        }
        Klass k = klass(mo.class_id);
        if (k == null || k.head_teacher != r.num("uid")) {
            return fail("只有班主任可以确认");
        }
        mo.group_confirm = "0".equals(mo.group_confirm) ? "1" : "0";
        return ok("0".equals(mo.group_confirm) ? "已取消确认" : "确认成功", mo.group_confirm);
    }

    private Object editTag(StubServer.Req r) {
        Moment mo = moment(r.num("momentsId"));
        User u = user(r.num("uid"));
        if (mo == null) {
            return fail("该动态已被删除");
        }
        if (u == null || isStudent(u)) {
            return fail("只有老师可以修改标签");
        }
        Tag tag = find(d.tags, t -> t.id == r.num("tagId"));
        if (tag == null) {
            return fail("标签不存在");
        }
        mo.tag_id = tag.id;
        mo.tag = tag.name;
        mo.is_edited_tag = "1";
        mo.edit_tag_uid = u.uid;
        mo.edit_tag_at = now();
        return ok("修改标签成功", m("tag", mo.tag, "tag_id", mo.tag_id, "edit_tag_uid", mo.edit_tag_uid,
                "edit_tag_at", "" + mo.edit_tag_at, "is_edited_tag", 1));
    }

    private Object tagList(StubServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (Tag t : d.tags) {
            list.add(m("id", t.id, "name", t.name));
        }
        return ok("获取成功", list);
    }

    private Object termData() {
        List<Object> list = new ArrayList<>();
        for (Term t : d.terms) {
            list.add(m("id", "" + t.id, "name", t.name));
        }
        return ok("获取成功", list);
    }

    /** Moments a student posted under a tag: in one term (term != 0), one school year (year != null) or all. */
    private int[] counts(int uid, int tagId, int term, String year) {
        int published = 0, confirmed = 0;
        for (Moment mo : d.moments) {
            Term t = find(d.terms, x -> x.id == mo.term);
            if (mo.uid != uid || mo.tag_id != tagId || (term != 0 && mo.term != term)
                    || (year != null && (t == null || !year.equals(t.year)))) {
                continue;
            }
            published++;
            confirmed += "0".equals(mo.group_confirm) ? 0 : 1;
        }
        return new int[]{published, confirmed};
    }

    private Object tagStatistics(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (isStudent(u)) {
            List<Object> list = new ArrayList<>();
            for (Tag t : d.tags) {
                int[] c = counts(u.uid, t.id, 0, null);
                list.add(m("id", t.id, "name", t.name, "count", c[0], "confirm", c[1]));
            }
            return ok("获取成功", list);
        }
        Klass k = teacherClass(u, r.num("classId"));
        if (k == null) {
            return fail("请选择班级圈查询");
        }
        List<User> students = students(k);
        List<Object> studentList = new ArrayList<>(), tagList = new ArrayList<>(), list = new ArrayList<>();
        for (User s : students) {
            studentList.add(m("uid", "" + s.uid, "truename", s.truename, "class_id", "" + k.id));
        }
        for (Tag t : d.tags) {
            tagList.add(m("id", "" + t.id, "name", t.name));
        }
        int studentUid = r.num("studentUid") != 0 ? r.num("studentUid") : students.isEmpty() ? 0 : students.get(0).uid;
        int tagId = r.num("tagId") != 0 ? r.num("tagId") : d.tags.isEmpty() ? 0 : d.tags.get(0).id;
        if (r.num("type") == 0) {
            for (Tag t : d.tags) {
                int[] c = counts(studentUid, t.id, 0, null);
                list.add(m("id", "" + t.id, "name", t.name, "count", c[0], "confirm", c[1]));
            }
        } else {
            Tag tag = find(d.tags, t -> t.id == tagId);
            for (User s : students) {
                int[] c = counts(s.uid, tagId, 0, null);
                list.add(m("id", "" + tagId, "name", tag == null ? "" : tag.name, "uid", "" + s.uid,
                        "truename", s.truename, "class_id", "" + k.id, "count", c[0], "confirm", c[1]));
            }
        }
        return ok("获取成功", m("list", list, "studentList", studentList, "studentUid", "" + studentUid,
                "tagList", tagList, "tagId", "" + tagId));
    }

    private Object newTagStatistics(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        Term term = find(d.terms, t -> t.id == (r.num("term") != 0 ? r.num("term") : d.current_term));
        if (term == null) {
            return fail("学期不存在");
        }
        List<Object> termList = new ArrayList<>();
        for (Term t : d.terms) {
            termList.add(m("id", t.id, "name", t.name));
        }
        Map<String, Object> data = m("termList", termList, "term", term.id);
        List<Object> list = new ArrayList<>();
        if (isStudent(u)) {
            for (Tag t : d.tags) {
                list.add(tagRow(u, t, term));
            }
            data.putAll(m("type", 0, "classId", u.class_id, "studentUid", u.uid, "tagId", 0, "list", list));
            return ok("获取成功", data);
        }
        Klass k = teacherClass(u, r.num("classId"));
        if (k == null) {
            return fail("请选择班级圈查询");
        }
        List<User> students = students(k);
        List<Object> studentList = new ArrayList<>(), tagList = new ArrayList<>();
        for (User s : students) {
            studentList.add(m("class_id", k.id, "uid", s.uid, "truename", s.truename, "student_id", toInt(s.student_id)));
        }
        for (Tag t : d.tags) {
            tagList.add(m("id", t.id, "name", t.name));
        }
        int type = r.num("type");
        User student = find(students, s -> s.uid == r.num("studentUid"));
        if (student == null && !students.isEmpty()) {
            student = students.get(0);
        }
        Tag tag = find(d.tags, t -> t.id == r.num("tagId"));
        if (tag == null && !d.tags.isEmpty()) {
            tag = d.tags.get(0);
        }
        if (type == 0 && student != null) {
            for (Tag t : d.tags) {
                list.add(tagRow(student, t, term));
            }
        } else if (type == 1 && tag != null) {
            for (User s : students) {
                list.add(tagRow(s, tag, term));
            }
        }
        data.putAll(m("type", type, "classId", k.id, "studentList", studentList, "tagList", tagList,
                "studentUid", student == null ? 0 : student.uid, "tagId", tag == null ? 0 : tag.id, "list", list));
        return ok("获取成功", data);
    }

    private Map<String, Object> tagRow(User s, Tag t, Term term) {
        int[] inTerm = counts(s.uid, t.id, term.id, null);
        return m("id", t.id, "name", t.name, "uid", s.uid, "truename", s.truename,
                "student_id", toInt(s.student_id), "termPublicCount", inTerm[0], "termConfirmCount", inTerm[1],
                "termYearConfirmCount", counts(s.uid, t.id, 0, term.year)[1],
                "termStepConfirmCount", counts(s.uid, t.id, 0, null)[1]);
    }

    // ---- friends ----

    private Object friendsList(StubServer.Req r) {
        int uid = r.num("uid");
        if (user(uid) == null) {
            return fail("用户不存在");
        }
        List<Integer> uids = new ArrayList<>();
        for (List<Integer> pair : d.friends) {
            if (pair.contains(uid)) {
                uids.add(pair.get(0) == uid ? pair.get(1) : pair.get(0));
            }
        }
        return ok("获取成功", members(uids, r.origin));
    }

    private Object searchFriends(StubServer.Req r) {
        String key = r.str("searchContent");
        List<Object> list = new ArrayList<>();
        for (User u : d.users) {
            if (key != null && (u.truename.contains(key) || u.username.contains(key) || u.edu_id.equals(key))) {
                list.add(m("uid", u.uid, "identify", u.identify, "head_img", url(u.head_img, r.origin),
                        "truename", u.truename, "username", u.username));
            }
        }
        return ok("获取成功", list);
    }

    private Object requestFriend(StubServer.Req r) {
        User from = user(r.num("fromUid")), to = user(r.num("toUid"));
        if (from == null || to == null) {
            return fail("用户不存在");
        }
        if (from == to) {
            return fail("不能添加自己为好友");
        }
        if (friends(from.uid, to.uid)) {
            return fail("你们已经是好友了");
        }
        if (find(d.friend_requests, q -> !q.accepted && q.from_uid == from.uid && q.to_uid == to.uid) != null) {
            return fail("好友申请已发送，请耐心等待");
        }
        FriendRequest q = new FriendRequest();
        q.id = next("friend_request");
        q.from_uid = from.uid;
        q.to_uid = to.uid;
        q.create_at = now();
        d.friend_requests.add(q);
        return ok("好友申请已发送", q.id);
    }

    private Object agreeFriend(StubServer.Req r) {
        FriendRequest q = find(d.friend_requests, x -> x.id == r.num("messageId"));
        String from = r.str("friendsId");
        if (q == null || (from != null && !from.equals("" + q.from_uid))) {
            return fail("好友申请不存在");
        }
        if (!q.accepted) {
            q.accepted = true;
            if (!friends(q.from_uid, q.to_uid)) {
                d.friends.add(new ArrayList<>(List.of(q.from_uid, q.to_uid)));
            }
        }
        return ok("已添加为好友", null);
    }

    private Object delFriend(StubServer.Req r) {
        int a = r.num("uid"), b = r.num("friendsUid");
        if (!d.friends.removeIf(p -> p.contains(a) && p.contains(b) && a != b)) {
            return fail("你们还不是好友");
        }
        return ok("删除好友成功", null);
    }

    // ---- messages ----

    private Object receivedMessages(StubServer.Req r) {
        int uid = r.num("uid"), category = r.num("category_id");
        List<Message> mine = new ArrayList<>();
        for (Message msg : d.messages) {
            if (msg.uid == uid && msg.category_id == category) {
                mine.add(msg);
            }
        }
        mine.sort(Comparator.comparingLong((Message x) -> x.update_at).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> data = page(mine, pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            Message msg = (Message) o;
            rows.add(m("id", "" + msg.id, "category_id", "" + msg.category_id, "content", msg.content,
                    "status", msg.status, "moments_id", "" + msg.moments_id, "update_at", "" + msg.update_at));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private Object changeMessageStatus(StubServer.Req r) {
        int changed = 0;
        for (String id : split(r.str("message_id"))) {
            Message msg = find(d.messages, x -> x.id == toInt(id));
            if (msg != null) {
                msg.status = "1";
                changed++;
            }
        }
        return changed == 0 ? fail("消息不存在") : ok("获取成功", changed);
    }

    private Object friendMessages(StubServer.Req r) {
        int uid = r.num("uid");
        List<FriendRequest> mine = new ArrayList<>();
        for (FriendRequest q : d.friend_requests) {
            if (q.to_uid == uid || q.from_uid == uid) {
                mine.add(q);
            }
        }
        mine.sort(Comparator.comparingLong((FriendRequest x) -> x.create_at).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> data = page(mine, pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            FriendRequest q = (FriendRequest) o;
            boolean incoming = q.to_uid == uid;
            User other = user(incoming ? q.from_uid : q.to_uid);
            rows.add(m("mid", "" + q.id, "friends_id", "" + other.uid, "username", other.truename,
                    "url", url(other.head_img, r.origin),
                    "content", incoming ? "请求添加你为好友" : "已向对方发送好友申请",
                    "friends_status", q.accepted ? "2" : incoming ? "3" : "1", "update_at", "" + q.create_at));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private int unread(int uid, int category) {
        int n = 0;
        if (category == 5 || category < 0) {
            for (FriendRequest q : d.friend_requests) {
                n += q.to_uid == uid && !q.accepted ? 1 : 0;
            }
        }
        for (Message msg : d.messages) {
            n += msg.uid == uid && (category < 0 || msg.category_id == category) && !"1".equals(msg.status) ? 1 : 0;
        }
        return n;
    }

    private Object hasNewMessage(StubServer.Req r) {
        return ok("获取成功", m("isHasNew", unread(r.num("uid"), -1)));
    }

    /** The message centre: one row a category (4 circle, 5 friend, 2 school, 1 system, 0 other). */
    private Object messageMain(StubServer.Req r) {
        int uid = r.num("uid");
        String[] names = {"其他消息", "系统消息", "学堂消息", "", "圈子消息", "好友消息"};
        List<Object> list = new ArrayList<>();
        for (int category : new int[]{4, 5, 2, 1, 0}) {
            String content = "";
            long at = 0;
            for (Message msg : d.messages) {
                if (msg.uid == uid && msg.category_id == category && msg.update_at >= at) {
                    content = msg.content;
                    at = msg.update_at;
                }
            }
            for (FriendRequest q : d.friend_requests) {
                if (category == 5 && q.to_uid == uid && q.create_at >= at) {
                    content = user(q.from_uid).truename + "请求添加你为好友";
                    at = q.create_at;
                }
            }
            list.add(m("category_id", category, "name", names[category], "count", unread(uid, category),
                    "content", content, "update_at", "" + at));
        }
        return ok("获取成功", list);
    }

    private Object sendClassList(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Klass k : classesOf(u)) {
            list.add(m("classid", "" + k.id, "classname", k.name));
        }
        return ok("获取成功", list);
    }

    private Object sendMessage(StubServer.Req r) {
        User u = user(r.num("uid"));
        String content = r.str("content");
        List<Integer> classIds = uidList(r.str("classid") != null ? r.str("classid") : r.str("classId"));
        if (u == null || isStudent(u)) {
            return fail("只有老师可以发送消息");
        }
        if (classIds.isEmpty()) {
            return fail("请选择班级");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("消息内容不能为空");
        }
        SentMessage s = new SentMessage();
        s.id = next("sent_message");
        s.uid = u.uid;
        s.class_ids = classIds;
        s.content = content;
        s.create_at = now();
        d.sent_messages.add(s);
        for (int classId : classIds) {
            Klass k = klass(classId);
            if (k != null) {
                for (User student : students(k)) {
                    message(student.uid, 2, 0, content);
                }
            }
        }
        return ok("发送成功", s.id);
    }

    private Object sentMessages(StubServer.Req r) {
        int uid = r.num("uid");
        List<SentMessage> mine = new ArrayList<>();
        for (SentMessage s : d.sent_messages) {
            if (s.uid == uid) {
                mine.add(s);
            }
        }
        mine.sort(Comparator.comparingLong((SentMessage x) -> x.create_at).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> data = page(mine, pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            SentMessage s = (SentMessage) o;
            List<String> names = new ArrayList<>(), classIds = new ArrayList<>();
            for (int id : s.class_ids) {
                Klass k = klass(id);
                names.add(k == null ? "" + id : k.name);
                classIds.add("" + id);
            }
            rows.add(m("id", s.id, "classid", String.join(",", classIds), "classname", String.join("、", names),
                    "content", s.content, "create_at", "" + s.create_at));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private void message(int uid, int category, int momentId, String content) {
        Message msg = new Message();
        msg.id = next("message");
        msg.uid = uid;
        msg.category_id = category;
        msg.moments_id = momentId;
        msg.content = content;
        msg.update_at = now();
        d.messages.add(msg);
    }

    // ---- notes and feedback ----

    private Object notesList(StubServer.Req r) {
        int uid = r.num("uid");
        List<Note> mine = new ArrayList<>();
        for (Note n : d.notes) {
            if (n.uid == uid) {
                mine.add(n);
            }
        }
        mine.sort(Comparator.comparingLong((Note x) -> x.update_at).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> data = page(mine, pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            Note n = (Note) o;
            rows.add(m("id", n.id, "title", n.title, "content", n.content, "update_at", "" + n.update_at));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private Object saveNote(StubServer.Req r) {
        User u = user(r.num("uid"));
        String title = r.str("title"), content = r.str("content");
        if (u == null) {
            return fail("用户不存在");
        }
        if (title == null || title.trim().isEmpty()) {
            return fail("标题不能为空");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("内容不能为空");
        }
        int notesId = r.num("notesId");
        Note n;
        if (notesId != 0) {
            n = find(d.notes, x -> x.id == notesId && x.uid == u.uid);
            if (n == null) {
                return fail("便条不存在");
            }
        } else {
            n = new Note();
            n.id = next("note");
            n.uid = u.uid;
            d.notes.add(n);
        }
        n.title = title;
        n.content = content;
        n.update_at = now();
        return ok(notesId != 0 ? "修改成功" : "保存成功", n.id);
    }

    private Object feedbackList(StubServer.Req r) {
        int uid = r.num("uid");
        List<Feedback> mine = new ArrayList<>();
        for (Feedback f : d.feedback) {
            if (f.uid == uid) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparingLong((Feedback x) -> x.update_at).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> data = page(mine, pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            Feedback f = (Feedback) o;
            List<Object> replies = new ArrayList<>();
            for (FeedbackReply re : f.replies) {
                replies.add(m("content", re.content, "update_at", "" + re.update_at,
                        "attachment", images(re.images, r.origin)));
            }
            rows.add(m("id", f.id, "category_id", f.category_id, "content", f.content,
                    "update_at", "" + f.update_at, "attachment", images(f.images, r.origin), "reply", replies));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private Object addFeedback(StubServer.Req r) {
        User u = user(r.num("uid"));
        String content = r.str("content");
        if (u == null) {
            return fail("用户不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        Feedback f = new Feedback();
        f.id = next("feedback");
        f.uid = u.uid;
        f.category_id = "2".equals(r.str("categoryId")) ? "2" : "1";
        f.content = content;
        f.update_at = now();
        for (String id : split(r.str("attachmentImg"))) {
            Attach a = uploads.get(toInt(id));
            if (a != null) {
                f.images.add(a.src);
            }
        }
        d.feedback.add(f);
        return ok("提交成功，感谢您的反馈", f.id);
    }

    // ---- homework ----

    private Object studentTasks(StubServer.Req r) {
        User u = user(r.num("uid"));
        if (u == null) {
            return fail("用户不存在");
        }
        boolean viewed = r.num("status") == 2;
        List<Task> mine = new ArrayList<>();
        for (Task t : d.tasks) {
            if (t.class_id == u.class_id && t.viewed.contains(u.uid) == viewed) {
                mine.add(t);
            }
        }
        Map<String, Object> data = page(sortTasks(mine), pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            Task t = (Task) o;
            rows.add(m("id", t.id, "title", t.title, "content", t.content, "class_name", className(t.class_id),
                    "create_at", "" + t.create_at, "deadline", "" + t.deadline, "status", viewed ? 2 : 1));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private Object teacherTasks(StubServer.Req r) {
        int uid = r.num("uid");
        List<Task> mine = new ArrayList<>();
        for (Task t : d.tasks) {
            if (t.uid == uid) {
                mine.add(t);
            }
        }
        Map<String, Object> data = page(sortTasks(mine), pageNo(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<?>) data.get("list")) {
            Task t = (Task) o;
            Klass k = klass(t.class_id);
            rows.add(m("id", t.id, "title", t.title, "content", t.content, "class_id", t.class_id,
                    "class_name", className(t.class_id), "reply_count", "" + t.submissions.size(),
                    "class_member_count", "" + (k == null ? 0 : students(k).size()),
                    "create_at", "" + t.create_at, "deadline", "" + t.deadline));
        }
        data.put("list", rows);
        return ok("获取成功", data);
    }

    private List<Task> sortTasks(List<Task> tasks) {
        tasks.sort(Comparator.comparingLong((Task x) -> x.create_at).thenComparingInt(x -> x.id).reversed());
        return tasks;
    }

    private Object taskDetail(StubServer.Req r) {
        Task t = find(d.tasks, x -> x.id == r.num("homeworkId"));
        if (t == null) {
            return fail("作业不存在");
        }
        return ok("获取成功", m("id", t.id, "title", t.title, "content", t.content, "class_name", className(t.class_id),
                "create_at", "" + t.create_at, "deadline", "" + t.deadline,
                "attachment", taskFiles(t.attachments, r.origin)));
    }

    private Object homeworkStatus(StubServer.Req r) {
        Task t = find(d.tasks, x -> x.id == r.num("homeworkId"));
        User u = user(r.num("uid"));
        if (t == null) {
            return fail("作业不存在");
        }
        if (u == null || u.class_id != t.class_id) {
            return fail("用户不存在");
        }
        t.viewed.remove((Integer) u.uid);
        if (r.num("status") == 1) {
            t.viewed.add(u.uid);
        }
        return ok("更新成功", null);
    }

    private Object taskReplies(StubServer.Req r) {
        Task t = find(d.tasks, x -> x.id == r.num("homeworkId"));
        Klass k = t == null ? null : klass(t.class_id);
        if (k == null) {
            return fail("作业不存在");
        }
        List<Object> list = new ArrayList<>();
        for (User s : students(k)) {
            Submission sub = find(t.submissions, x -> x.uid == s.uid);
            List<Object> replyData = new ArrayList<>();
            if (sub != null) {
                replyData.add(m("uid", s.uid, "content", sub.content, "create_at", "" + sub.create_at,
                        "attachment", taskFiles(sub.attachments, r.origin)));
            }
            list.add(m("uid", s.uid, "truename", s.truename, "head_img", url(s.head_img, r.origin),
                    "is_submit", sub == null ? 0 : 1, "reply_data", replyData));
        }
        return ok("获取成功", list);
    }

    /** A student hands in homework: uid, homeworkId, content and attachment ids (",id1,id2"). */
    private Object submitTask(StubServer.Req r) {
        User u = user(r.num("uid"));
        Task t = find(d.tasks, x -> x.id == r.num("homeworkId"));
        if (u == null || t == null || u.class_id != t.class_id) {
            return fail("作业不存在");
        }
        t.submissions.removeIf(x -> x.uid == u.uid);
        Submission sub = new Submission();
        sub.uid = u.uid;
        sub.content = r.str("content") == null ? "" : r.str("content");
        sub.create_at = now();
        for (String id : split(r.str("attachment"))) {
            Attach a = uploads.get(toInt(id));
            if (a != null) {
                TaskFile f = new TaskFile();
                f.src = a.src;
                f.ori_name = a.ori_name;
                sub.attachments.add(f);
            }
        }
        t.submissions.add(sub);
        return ok("提交成功", null);
    }

    // ---- JSON shapes ----

    /** A moment as the circle screens read it (ClassTagBean), seen by viewer. */
    private Map<String, Object> moment(Moment mo, int viewer, String o) {
        User a = user(mo.uid);
        Klass k = klass(mo.class_id);
        List<Object> replies = new ArrayList<>();
        int total = 0;
        for (Reply re : d.replies) {
            if (re.moments_id != mo.id) {
                continue;
            }
            total++;
            if (re.to_reply_id == 0) {
                List<Object> nested = new ArrayList<>();
                for (Reply sub : d.replies) {
                    if (sub.moments_id == mo.id && sub.to_reply_id == re.id) {
                        nested.add(reply(sub));
                    }
                }
                Map<String, Object> row = reply(re);
                row.put("toReply", nested);
                replies.add(row);
            }
        }
        List<Object> likes = new ArrayList<>(), ats = new ArrayList<>();
        for (int uid : mo.likes) {
            User u = user(uid);
            if (u != null) {
                Map<String, Object> row = person(u, viewer, o);
                row.put("moments_id", mo.id);
                row.put("username", u.username);
                likes.add(row);
            }
        }
        for (int uid : mo.at_uids) {
            User u = user(uid);
            if (u != null) {
                ats.add(person(u, viewer, o));
            }
        }
        List<Object> attachments = new ArrayList<>();
        for (Attach at : mo.attachments) {
            attachments.add(m("attachment_type", at.type, "attachmentInfo", m("attachment_src", url(at.src, o),
                    "attachment_src_image", url(at.src_image, o), "ori_name", at.ori_name)));
        }
        return m("id", mo.id, "uid", mo.uid, "identify", a == null ? "" : a.identify,
                "truename", a == null ? "" : a.truename, "username", a == null ? "" : a.username,
                "headImage", a == null ? "" : url(a.head_img, o), "content", mo.content,
                "create_at", "" + mo.create_at, "class_id", "" + mo.class_id, "circle_id", mo.circle_id,
                "term", "" + mo.term, "tag", mo.tag, "tag_id", mo.tag_id, "is_edited_tag", mo.is_edited_tag,
                "edit_tag_at", "" + mo.edit_tag_at, "edit_tag_uid", mo.edit_tag_uid,
                "group_confirm", mo.group_confirm, "is_group", mo.is_group,
                "isHeaderTeacher", k != null && k.head_teacher == viewer ? 1 : 0,
                "is_friends", friends(mo.uid, viewer) ? 1 : 0,
                "likeCount", mo.likes.size(), "isLike", mo.likes.contains(viewer) ? 1 : 0, "likes", likes,
                "reply_total", total, "replies", replies,
                "ats", mo.is_group == 1 ? new ArrayList<>() : ats, "groupAts", mo.is_group == 1 ? ats : new ArrayList<>(),
                "attachments", attachments);
    }

    private Map<String, Object> reply(Reply re) {
        User from = user(re.from_uid), to = user(re.to_uid);
        return m("id", re.id, "content", re.content, "from_uid", re.from_uid,
                "from_truename", from == null ? "" : from.truename, "to_uid", re.to_uid,
                "to_truename", to == null ? "" : to.truename, "to_reply_id", re.to_reply_id,
                "create_at", "" + re.create_at);
    }

    /** A mentioned or liking user (ClassAtsBean / ClassLisksBean). */
    private Map<String, Object> person(User u, int viewer, String o) {
        return m("uid", u.uid, "truename", u.truename, "head_img", url(u.head_img, o),
                "is_friends", friends(u.uid, viewer) ? 1 : 0, "identify", Integer.parseInt(u.identify));
    }

    /** Users as FreindData rows. */
    private List<Object> members(List<Integer> uids, String o) {
        List<Object> list = new ArrayList<>();
        for (int uid : uids) {
            User u = user(uid);
            if (u != null) {
                list.add(m("uid", u.uid, "truename", u.truename, "username", u.username,
                        "head_img", url(u.head_img, o), "identify", Integer.parseInt(u.identify),
                        "edu_id", toInt(u.edu_id)));
            }
        }
        return list;
    }

    private List<Object> images(List<String> srcs, String o) {
        List<Object> list = new ArrayList<>();
        for (String src : srcs) {
            list.add(m("url", url(src, o)));
        }
        return list;
    }

    private List<Object> taskFiles(List<TaskFile> taskFiles, String o) {
        List<Object> list = new ArrayList<>();
        for (TaskFile f : taskFiles) {
            list.add(m("src", url(f.src, o), "ori_name", f.ori_name));
        }
        return list;
    }

    /** One page of a list: {list, page:{currentPage, nextPage}}; nextPage 0 on the last page. */
    private static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        return m("list", new ArrayList<Object>(all.subList(from, to)),
                "page", m("currentPage", page, "nextPage", to < all.size() ? page + 1 : 0));
    }

    private static int pageNo(StubServer.Req r) {
        return Math.max(1, Math.max(r.num("currentPage"), r.num("page")));
    }

    static Map<String, Object> reply(int err, String message, Object data) {
        Map<String, Object> reply = m("err_no", err, "message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return reply(0, message, data);
    }

    private static Map<String, Object> fail(String message) {
        return reply(1, message, null);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    // ---- look-ups ----

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    private User user(int uid) {
        return find(d.users, u -> u.uid == uid);
    }

    private Klass klass(int id) {
        return find(d.classes, k -> k.id == id);
    }

    private Circle circle(int id) {
        return find(d.circles, c -> c.id == id);
    }

    private Moment moment(int id) {
        return find(d.moments, mo -> mo.id == id);
    }

    private static boolean isStudent(User u) {
        return "2".equals(u.identify);
    }

    private String className(int classId) {
        Klass k = klass(classId);
        return k == null ? "" : k.name;
    }

    private List<Klass> classesOf(User u) {
        List<Klass> list = new ArrayList<>();
        for (Klass k : d.classes) {
            if (isStudent(u) ? k.id == u.class_id : k.teachers.contains(u.uid)) {
                list.add(k);
            }
        }
        return list;
    }

    /** The class a teacher asked about, or the teacher's first class. */
    private Klass teacherClass(User u, int classId) {
        List<Klass> mine = classesOf(u);
        Klass k = find(mine, x -> x.id == classId);
        return k != null ? k : mine.isEmpty() ? null : mine.get(0);
    }

    private List<User> students(Klass k) {
        List<User> list = new ArrayList<>();
        for (User u : d.users) {
            if (isStudent(u) && u.class_id == k.id) {
                list.add(u);
            }
        }
        return list;
    }

    private List<Integer> classMembers(Klass k) {
        List<Integer> uids = new ArrayList<>(k.teachers);
        for (User s : students(k)) {
            uids.add(s.uid);
        }
        return uids;
    }

    private boolean friends(int a, int b) {
        return a != b && find(d.friends, p -> p.contains(a) && p.contains(b)) != null;
    }

    private int next(String kind) {
        Integer last = ids.get(kind);
        if (last == null) {
            last = 0;
            for (Object o : listOf(kind)) {
                last = Math.max(last, idOf(o));
            }
        }
        ids.put(kind, last + 1);
        return last + 1;
    }

    private List<?> listOf(String kind) {
        switch (kind) {
            case "circle": return d.circles;
            case "moment": return d.moments;
            case "reply": return d.replies;
            case "friend_request": return d.friend_requests;
            case "message": return d.messages;
            case "sent_message": return d.sent_messages;
            case "note": return d.notes;
            case "feedback": return d.feedback;
            default: return Collections.emptyList();
        }
    }

    private static int idOf(Object o) {
        if (o instanceof Circle) return ((Circle) o).id;
        if (o instanceof Moment) return ((Moment) o).id;
        if (o instanceof Reply) return ((Reply) o).id;
        if (o instanceof FriendRequest) return ((FriendRequest) o).id;
        if (o instanceof Message) return ((Message) o).id;
        if (o instanceof SentMessage) return ((SentMessage) o).id;
        if (o instanceof Note) return ((Note) o).id;
        return ((Feedback) o).id;
    }

    private static Attach copy(Attach a, int type) {
        Attach c = new Attach();
        c.type = type;
        c.src = a.src;
        c.src_image = a.src_image;
        c.ori_name = a.ori_name;
        return c;
    }

    // ---- small helpers ----

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        if (text != null) {
            for (String p : text.split(",")) {
                if (!p.trim().isEmpty()) {
                    parts.add(p.trim());
                }
            }
        }
        return parts;
    }

    private static List<Integer> uidList(String text) {
        List<Integer> uids = new ArrayList<>();
        for (String p : split(text)) {
            int uid = toInt(p);
            if (uid != 0 && !uids.contains(uid)) {
                uids.add(uid);
            }
        }
        return uids;
    }

    private static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** "2024-3-5" (parts not zero-padded) to the epoch second that day starts. */
    private static long dayStart(String ymd) {
        String[] p = ymd.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? toInt(x[i]) : 0) - (i < y.length ? toInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static String url(String src, String origin) {
        return src == null || src.isEmpty() || src.startsWith("http") ? (src == null ? "" : src) : origin + src;
    }

    private static String relative(String src, String origin) {
        return src.startsWith(origin) ? src.substring(origin.length()) : src;
    }

    private static String extension(String filename, String type) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && filename.length() - dot <= 6) {
            return filename.substring(dot).toLowerCase();
        }
        if (type != null && type.startsWith("image/")) {
            return ".jpg";
        }
        return type != null && type.startsWith("video/") ? ".mp4" : "";
    }

    private static String typeOf(String name, String given) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".3gp")) return "video/3gpp";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".doc")) return "application/msword";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return given != null && !given.isEmpty() ? given : "application/octet-stream";
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 48x48 PNG of one RGB colour. */
    private static byte[] png(int rgb) {
        int size = 48;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // no filter
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    /** A few bytes that start like an MP4 file (an ftyp box); a placeholder, not a playable video. */
    private static byte[] stubMp4() {
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
