/*
 * School, login and portal calls of the stand-in server, plus attendance, calendar, gallery and image uploads.
 * Every reply is computed from data/school.json and the request; saves (passwords, push tokens, uploaded images)
 * change the data in memory, so the next call sees them.
 */
package schoolserver;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SchoolApi {

    private static final String STUDENT = "/api/student_app/";
    private static final String TEACHER = "/api/teacher_app/";
    private static final String PORTAL = "/android_api/";
    private static final String FILES = "/files/";
    /** Rows per page of the paged lists (messages, notifications). */
    private static final int PAGE = 5;
    /** Notifications sent with a login for the dashboard pager. */
    private static final int LOGIN_NOTES = 5;
    private static final List<String> IMAGE_COLUMNS = List.of("student_image_name", "student_father_image_name",
            "studnet_gurdian_image_name", "student_last_marksheet_image_name", "student_tc_image_name",
            "student_cast_certificate_image_name", "student_dob_image_name", "student_adhar_card_image_name",
            "student_income_certificate_image_name");
    private static final String[] SCHOOL_KEYS = {"database_name", "school_name", "student_app", "teacher_app",
        "admin_app", "busdriver_app", "school_code", "software_path", "api_url", "school_logo", "student_app_profile",
        "student_app_notification", "student_app_faculty_info", "student_app_birthday", "student_app_fees",
        "student_app_attendance", "student_app_school_calender", "student_app_time_table", "student_app_books",
        "student_app_gallery", "student_app_homework", "student_app_classwork", "student_app_important_video",
        "student_app_video_lecture", "student_app_e_library", "student_app_examination",
        "student_app_study_material", "student_app_live_class", "student_app_leave", "student_app_complaint",
        "student_app_penalty", "student_app_e_cart", "student_app_daily_quotes", "student_app_alert",
        "student_app_online_exam", "default_session_value", "version"};
    private static final String[] RIGHTS_KEYS = {"video_lecture", "homework", "notification", "ncert_book",
        "important_videos", "study_material", "online_exam", "webview1_status", "webview2_status", "webview3_status",
        "webview4_status"};
    private static final String[] PAGE_TITLES = {"", "My Profile", "Result", "Fee Details"};
    /** Images uploaded while the server runs, by file name (served under /files/ before data/files). */
    private static final Map<String, byte[]> UPLOADS = new LinkedHashMap<>();

    private SchoolApi() {
    }

    static void register() {
        on("/system/api/android_app/get_school_detail.php", SchoolApi::schoolDetail);
        on(STUDENT + "login.php", SchoolApi::studentLogin);
        on(STUDENT + "login_check.php", SchoolApi::studentLogin);
        on(STUDENT + "logout.php", SchoolApi::logout);
        on(STUDENT + "reset_password.php", SchoolApi::resetPassword);
        on(STUDENT + "message/message_list.php",
                r -> paged(r, "messages", "message", "message_date", "No message found"));
        on(STUDENT + "notification/notification_list.php",
                r -> paged(r, "notifications", "notification", "upload_date", "No notification found"));
        on(STUDENT + "faculty_info.php", SchoolApi::faculty);
        on(STUDENT + "school_info.php", SchoolApi::schoolInfo);
        on(STUDENT + "birthday.php", SchoolApi::birthdays);
        on(STUDENT + "attendance.php", SchoolApi::attendance);
        on(STUDENT + "calendar.php", SchoolApi::calendar);
        on(STUDENT + "gallery.php", SchoolApi::gallery);
        on(STUDENT + "apprights.php", SchoolApi::appRights);
        on(STUDENT + "webview/webview_detail.php", SchoolApi::webviewDetail);
        for (int n = 1; n <= 3; n++) {
            int page = n;
            on(STUDENT + "webview/webview" + n + "/webview" + n + ".php", r -> webview(r, page));
        }
        on(TEACHER + "login.php", SchoolApi::teacherLogin);
        on(TEACHER + "get_student_list.php", SchoolApi::studentList);
        on(TEACHER + "upload_student_image.php", SchoolApi::uploadStudentImage);
        on(TEACHER + "upload_teacher_photo.php", SchoolApi::uploadTeacherPhoto);
        on(PORTAL + "get_school_list.php", SchoolApi::schoolList);
        on(PORTAL + "fcm_token_insert.php", SchoolApi::fcmToken);
        on(PORTAL + "version.php", r -> reply("version", s(root(), "portal_version")));
        on(FILES + "*", SchoolApi::file);
    }

    /** Routes a handler, one request at a time, since handlers change the shared data. */
    private static void on(String path, SchoolServer.Handler handler) {
        SchoolServer.route(path, r -> {
            synchronized (SchoolApi.class) {
                return handler.handle(r);
            }
        });
    }

    // ------------------------------------------------------------------------------------- school

    /** POST key (not checked), school_code. */
    private static Object schoolDetail(SchoolServer.Req r) {
        JsonObject school = find(arr(root(), "schools"), "school_code", r.p("school_code"));
        if (school == null) {
            return fail("No Info About This School");
        }
        JsonObject info = pick(school, SCHOOL_KEYS);
        info.addProperty("school_logo", url(s(school, "school_logo")));
        return list(ok(), "school_info", info);
    }

    /** No params. Extra keys school_code and school_logo, for a school picker. */
    private static Object schoolList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(root(), "schools")) {
            JsonObject school = e.getAsJsonObject();
            JsonObject row = pick(school, "school_name", "api_url", "database_name", "school_code");
            row.addProperty("school_logo", url(s(school, "school_logo")));
            rows.add(row);
        }
        JsonObject reply = ok();
        reply.add("school_info", rows);
        return reply;
    }

    /** GET database_name. */
    private static Object schoolInfo(SchoolServer.Req r) {
        JsonObject school = school(r);
        return school == null ? fail("No such school") : list(ok(), "school_info", obj(school, "school_info"));
    }

    // ------------------------------------------------------------------------------------- student login

    /** POST database_name, student_id, student_password (+ fcm_token, session_value, key). */
    private static Object studentLogin(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject st = student(school, r.p("student_id"));
        if (st == null || s(st, "student_password").isEmpty()
                || !s(st, "student_password").equals(r.p("student_password"))) {
            return fail("Wrong student id or password");
        }
        addToken(st, r.p("fcm_token"));
        JsonObject user = pick(st, "student_id", "student_name", "student_class", "student_section",
                "student_class_group", "student_class_stream", "medium", "board", "shift", "student_father_name",
                "student_mother_name", "student_father_contact_number", "student_mother_contact_number",
                "student_address");
        user.addProperty("student_class_section", s(st, "student_section"));
        user.addProperty("student_image_url", url(s(st, "student_image_name")));
        user.addProperty("school_name", s(school, "school_name"));
        user.addProperty("database_name", s(school, "database_name"));
        user.addProperty("school_logo", url(s(school, "school_logo")));
        JsonArray notes = new JsonArray();
        for (JsonObject n : addressed(school, "notifications", "upload_date", st)) {
            if (notes.size() < LOGIN_NOTES) {
                notes.add(pick(n, "notification", "upload_date"));
            }
        }
        JsonObject reply = list(ok(), "user_info", user);
        reply.add("notification_info", notes);
        return reply;
    }

    /** GET student_id, database_name, fcm_token; forgets that push token. */
    private static Object logout(SchoolServer.Req r) {
        JsonObject st = student(school(r), r.p("student_id"));
        if (st == null) {
            return fail("No such student");
        }
        arr(st, "fcm_tokens").remove(new JsonPrimitive(r.p("fcm_token")));
        return ok();
    }

    /** POST database_name, student_id, fcm_token (+ class, section, name). */
    private static Object fcmToken(SchoolServer.Req r) {
        JsonObject st = student(school(r), r.p("student_id"));
        if (st == null || r.p("fcm_token").isEmpty()) {
            return fail(st == null ? "No such student" : "No token");
        }
        addToken(st, r.p("fcm_token"));
        return ok();
    }

    private static void addToken(JsonObject st, String token) {
        if (!st.has("fcm_tokens")) {
            st.add("fcm_tokens", new JsonArray());
        }
        JsonArray tokens = st.getAsJsonArray("fcm_tokens");
        if (!token.isEmpty() && !tokens.contains(new JsonPrimitive(token))) {
            tokens.add(token);
        }
    }

    // ------------------------------------------------------------------------------------- student features

    /** POST database_name, student_id, password (the new one), session_value. */
    private static Object resetPassword(SchoolServer.Req r) {
        JsonObject st = student(school(r), r.p("student_id"));
        if (st == null || r.p("password").isBlank()) {
            return status("0", st == null ? "No such student" : "Empty password");
        }
        st.addProperty("student_password", r.p("password"));
        return status("1", "Password updated");
    }

    /** POST database_name, student_id, student_class, student_section, ?limit=offset. */
    private static Object paged(SchoolServer.Req r, String list, String textKey, String dateKey, String none) {
        JsonObject school = school(r);
        JsonArray rows = new JsonArray();
        if (school != null) {
            for (JsonObject o : addressed(school, list, dateKey, pick(r.params, "student_class", "student_section",
                    "student_id"))) {
                rows.add(pick(o, textKey, dateKey));
            }
        }
        JsonObject reply = rows.isEmpty() ? fail(none) : ok();
        reply.add("data_info", SchoolServer.page(rows, r.p("limit"), PAGE, reply));
        return reply;
    }

    /** GET database_name. emp_photo is a full URL. */
    private static Object faculty(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(school(r), "staff")) {
            JsonObject row = pick(e.getAsJsonObject(), "emp_name", "emp_designation", "emp_email", "emp_mobile");
            row.addProperty("emp_photo", url(s(e.getAsJsonObject(), "emp_photo")));
            rows.add(row);
        }
        return nonEmpty(rows, "emp_info", "No staff found");
    }

    /** POST database_name; the students born in this month (-Dstub.today=yyyy-MM-dd fixes "today"). */
    private static Object birthdays(SchoolServer.Req r) {
        String month = String.format(Locale.ROOT, "-%02d-", today().getMonthValue());
        List<JsonObject> born = new ArrayList<>();
        for (JsonElement e : arr(school(r), "students")) {
            if (s(e.getAsJsonObject(), "student_dob").startsWith(month, 4)) {
                born.add(e.getAsJsonObject());
            }
        }
        born.sort(Comparator.comparing(o -> s(o, "student_dob").substring(8)));
        JsonArray rows = new JsonArray();
        for (JsonObject st : born) {
            JsonObject row = pick(st, "student_name", "student_class", "student_section", "student_dob",
                    "student_father_name");
            row.addProperty("student_photo", url(s(st, "student_image_name")));
            rows.add(row);
        }
        return nonEmpty(rows, "data", "No birthday this month");
    }

    /** POST database_name, student_id, month (yyyy-MM). */
    private static Object attendance(SchoolServer.Req r) {
        JsonObject st = student(school(r), r.p("student_id"));
        String month = r.p("month");
        if (st == null || !month.matches("\\d{4}-\\d{2}")) {
            return fail(st == null ? "No such student" : "month must be yyyy-MM");
        }
        String days = s(obj(st, "attendance"), month);
        JsonArray rows = new JsonArray();
        for (int d = 0; d < days.length(); d++) {
            if ("PAL".indexOf(days.charAt(d)) >= 0) {
                JsonObject row = reply("date", String.format(Locale.ROOT, "%s-%02d", month, d + 1));
                row.addProperty("status", String.valueOf(days.charAt(d)));
                rows.add(row);
            }
        }
        JsonObject reply = ok();
        reply.add("attendance", rows);
        return reply;
    }

    /** POST database_name. */
    private static Object calendar(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return fail("No such school");
        }
        List<JsonObject> events = new ArrayList<>();
        arr(school, "events").forEach(e -> events.add(pick(e.getAsJsonObject(), "date", "title", "type")));
        events.sort(Comparator.comparing(o -> s(o, "date")));
        JsonObject reply = ok();
        reply.add("events", toArray(events));
        return reply;
    }

    /** POST database_name. */
    private static Object gallery(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return fail("No such school");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(school, "gallery")) {
            JsonObject row = pick(e.getAsJsonObject(), "title");
            row.addProperty("image", url(s(e.getAsJsonObject(), "image")));
            rows.add(row);
        }
        JsonObject reply = ok();
        reply.add("gallery", rows);
        return reply;
    }

    // ------------------------------------------------------------------------------------- teacher app

    /** POST database_name, emp_email, emp_password. */
    private static Object teacherLogin(SchoolServer.Req r) {
        JsonObject t = teacher(r);
        if (t == null || s(t, "emp_password").isEmpty() || !s(t, "emp_password").equals(r.p("emp_password"))) {
            return status("0", "Wrong email or password");
        }
        JsonObject row = pick(t, "emp_name", "emp_email", "emp_mobile", "emp_gender", "emp_dob", "emp_designation",
                "emp_photo");
        List<String> classes = new ArrayList<>();
        List<String> sections = new ArrayList<>();
        for (JsonElement e : arr(t, "classes")) {
            classes.add(s(e.getAsJsonObject(), "class"));
            List<String> own = new ArrayList<>();
            arr(e.getAsJsonObject(), "sections").forEach(x -> own.add(x.getAsString()));
            sections.add(String.join("_", own));
        }
        row.addProperty("class", String.join("|?|", classes));
        row.addProperty("section", String.join("|?|", sections));
        JsonObject reply = status("1", "ok");
        reply.add("data", toArray(List.of(row)));
        return reply;
    }

    /** POST database_name, student_class, student_section, student_class_group, student_class_stream. */
    private static Object studentList(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr(school(r), "students")) {
            JsonObject st = e.getAsJsonObject();
            if (s(st, "student_class").equalsIgnoreCase(r.p("student_class"))
                    && fits(r.p("student_section"), s(st, "student_section"))
                    && fits(r.p("student_class_group"), s(st, "student_class_group"))
                    && fits(r.p("student_class_stream"), s(st, "student_class_stream"))) {
                JsonObject row = pick(st, "student_id", "student_name", "student_class", "student_section");
                IMAGE_COLUMNS.forEach(c -> row.addProperty(c, s(st, c)));
                rows.add(row);
            }
        }
        JsonObject reply = rows.isEmpty() ? status("0", "No student found") : status("1", "ok");
        reply.add("data", rows);
        return reply;
    }

    /** POST database_name, student_id, photo_id (an image column), image (base64 JPEG/PNG). */
    private static Object uploadStudentImage(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject st = student(school, r.p("student_id"));
        String column = r.p("photo_id");
        byte[] image = image(r);
        if (st == null || !IMAGE_COLUMNS.contains(column) || image == null) {
            return status("0", st == null ? "No such student" : image == null ? "Not a JPEG/PNG image"
                    : "Unknown photo_id");
        }
        String name = store(s(school, "database_name") + "_" + s(st, "student_id") + "_" + column, image);
        st.addProperty(column, name);
        JsonObject reply = status("1", "ok");
        reply.addProperty("image_name", name);
        return reply;
    }

    /** POST database_name, emp_email, image (base64 JPEG/PNG). */
    private static Object uploadTeacherPhoto(SchoolServer.Req r) {
        JsonObject t = teacher(r);
        byte[] image = image(r);
        if (t == null || image == null) {
            return status("0", t == null ? "No such teacher" : "Not a JPEG/PNG image");
        }
        String name = store(s(school(r), "database_name") + "_teacher", image);
        t.addProperty("emp_photo", name);
        JsonObject reply = status("1", "ok");
        reply.addProperty("image_name", name);
        return reply;
    }

    /** The "image" param (base64, line breaks and a data: prefix allowed) or multipart file, if JPEG or PNG. */
    private static byte[] image(SchoolServer.Req r) {
        byte[] bytes = r.files.get("image");
        if (bytes == null) {
            String text = r.p("image").replace(' ', '+');
            try {
                bytes = Base64.getMimeDecoder().decode(text.substring(text.startsWith("data:") ? text.indexOf(',') + 1
                        : 0));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return type(bytes) == null ? null : bytes;
    }

    private static String type(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        return b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 ? "jpg" : null;
    }

    private static String store(String prefix, byte[] image) {
        String name = prefix + "_" + (UPLOADS.size() + 1) + "." + type(image);
        UPLOADS.put(name, image);
        return name;
    }

    /** GET /files/name: an uploaded image, else data/files/name. */
    private static Object file(SchoolServer.Req r) throws IOException {
        String name = URLDecoder.decode(r.path.substring(FILES.length()).replace("+", "%2B"), StandardCharsets.UTF_8);
        byte[] up = UPLOADS.get(name);
        return up == null ? SchoolServer.file(name) : new SchoolServer.Raw(200, "image/" + type(up).replace("jpg",
                "jpeg"), up);
    }

    // ------------------------------------------------------------------------------------- portal

    /** POST database_name, student_id (+ class, section, name). */
    private static Object appRights(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (student(school, r.p("student_id")) == null) {
            return reply("status", "fail");
        }
        JsonObject reply = reply("status", "ok");
        reply.add("data", toArray(List.of(pick(obj(school, "portal"), RIGHTS_KEYS))));
        return reply;
    }

    /** POST database_name. */
    private static Object webviewDetail(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return fail("No such school");
        }
        JsonObject row = new JsonObject();
        for (int n = 1; n <= 5; n++) {
            row.addProperty("webview" + n + "_status", s(obj(school, "portal"), "webview" + n + "_status"));
            row.addProperty("webview" + n + "_name", s(obj(school, "portal"), "webview" + n + "_name"));
        }
        return list(ok(), "data_info", row);
    }

    /** GET database_name, student_id (+ student_class, student_section): 1 profile, 2 result, 3 fees. */
    private static Object webview(SchoolServer.Req r, int page) {
        JsonObject school = school(r);
        JsonObject st = student(school, r.p("student_id"));
        if (st == null) {
            return new SchoolServer.Raw(404, "text/html; charset=utf-8",
                    html("Not found", "<p>No such student.</p>").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject cls = find(arr(school, "classes"), "class", s(st, "student_class"));
        String body = page == 1 ? profilePage(st) : page == 2 ? resultPage(st) : feePage(st, cls);
        String head = "<header><img src=\"" + esc(url(s(school, "school_logo"))) + "\" alt=\"\"><div><h1>"
                + esc(s(school, "school_name")) + "</h1><p>" + esc(s(st, "student_name")) + " &middot; Class "
                + esc(s(st, "student_class")) + " (" + esc(s(st, "student_section")) + ") &middot; ID "
                + esc(s(st, "student_id")) + "</p></div></header><h2>" + PAGE_TITLES[page] + "</h2>";
        return html(PAGE_TITLES[page], head + body);
    }

    private static String profilePage(JsonObject st) {
        StringBuilder b = new StringBuilder();
        String photo = url(s(st, "student_image_name"));
        if (!photo.isEmpty()) {
            b.append("<img class=\"photo\" src=\"").append(esc(photo)).append("\" alt=\"Photo\">");
        }
        b.append("<table>");
        String[][] rows = {{"Student ID", "student_id"}, {"Name", "student_name"}, {"Class", "student_class"},
            {"Section", "student_section"}, {"Group", "student_class_group"}, {"Stream", "student_class_stream"},
            {"Medium", "medium"}, {"Board", "board"}, {"Shift", "shift"}, {"Date of birth", "student_dob"},
            {"Gender", "student_gender"}, {"Father", "student_father_name"}, {"Mother", "student_mother_name"},
            {"Father's mobile", "student_father_contact_number"},
            {"Mother's mobile", "student_mother_contact_number"}, {"Address", "student_address"}};
        for (String[] row : rows) {
            if (!s(st, row[1]).isEmpty()) {
                b.append("<tr><th>").append(row[0]).append("</th><td>").append(esc(s(st, row[1])))
                        .append("</td></tr>");
            }
        }
        return b.append("</table>").toString();
    }

    private static String resultPage(JsonObject st) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : arr(st, "results")) {
            JsonObject exam = e.getAsJsonObject();
            int max = Integer.parseInt(s(exam, "max"));
            int total = 0;
            int full = 0;
            boolean pass = true;
            b.append("<h3>").append(esc(s(exam, "exam"))).append("</h3><table>")
                    .append(tr("th", "Subject", "Max. marks", "Obtained"));
            for (Map.Entry<String, JsonElement> m : obj(exam, "marks").entrySet()) {
                int got = Integer.parseInt(m.getValue().getAsString());
                total += got;
                full += max;
                pass &= got * 100 >= 33 * max;
                b.append(tr("td", m.getKey(), String.valueOf(max), String.valueOf(got)));
            }
            double percent = full == 0 ? 0 : total * 100.0 / full;
            b.append(tr("th", "Total", String.valueOf(full), String.valueOf(total))).append("</table>")
                    .append(String.format(Locale.ROOT, "<p class=\"sum\">Percentage: %.2f%% &middot; Grade: %s "
                            + "&middot; Result: %s</p>", percent, grade(percent), pass ? "Pass" : "Fail"));
        }
        return b.length() == 0 ? "<p>No result has been published yet.</p>" : b.toString();
    }

    private static String grade(double percent) {
        String[] grades = {"A1", "A2", "B1", "B2", "C1", "C2", "D"};
        int[] from = {91, 81, 71, 61, 51, 41, 33};
        for (int i = 0; i < from.length; i++) {
            if (percent >= from[i]) {
                return grades[i];
            }
        }
        return "E";
    }

    private static String feePage(JsonObject st, JsonObject cls) {
        StringBuilder b = new StringBuilder("<table>").append(tr("th", "Fee", "Due date", "Amount", "Paid",
                "Balance", "Status"));
        long amount = 0;
        long paid = 0;
        for (JsonElement e : arr(cls, "fees")) {
            JsonObject fee = e.getAsJsonObject();
            long a = Long.parseLong(s(fee, "amount"));
            String p = s(obj(st, "fees_paid"), s(fee, "head"));
            long got = p.isEmpty() ? 0 : Long.parseLong(p);
            amount += a;
            paid += got;
            String status = got >= a ? "Paid" : s(fee, "due_date").compareTo(today().toString()) < 0 ? "Overdue"
                    : "Due";
            b.append(tr("td", s(fee, "head"), s(fee, "due_date"), rupees(a), rupees(got), rupees(a - got), status));
        }
        b.append(tr("th", "Total", "", rupees(amount), rupees(paid), rupees(amount - paid), ""))
                .append("</table><p class=\"sum\">");
        return b.append(amount > paid ? "Balance due: " + rupees(amount - paid) : "All fees paid").append("</p>")
                .toString();
    }

    private static String rupees(long amount) {
        return String.format(Locale.ROOT, "Rs. %,d", amount);
    }

    /** A table row of cells, all with the tag "th" or "td". */
    private static String tr(String tag, String... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (String cell : cells) {
            b.append('<').append(tag).append('>').append(esc(cell)).append("</").append(tag).append('>');
        }
        return b.append("</tr>").toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title><style>"
                + "body{font-family:sans-serif;margin:12px;color:#222}header{display:flex;align-items:center;gap:10px}"
                + "header img{width:56px;height:56px}h1{font-size:20px;margin:0}h2{color:#1565c0}"
                + "table{border-collapse:collapse;width:100%;margin-bottom:8px}th,td{border:1px solid #ccc;"
                + "padding:6px;text-align:left}th{background:#e3f2fd}.photo{width:96px;height:96px;float:right}"
                + ".sum{font-weight:bold}</style></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------------- data helpers

    private static JsonObject root() {
        return SchoolServer.data("school");
    }

    /** The school named by the database_name param, or null. */
    private static JsonObject school(SchoolServer.Req r) {
        return find(arr(root(), "schools"), "database_name", r.p("database_name"));
    }

    private static JsonObject student(JsonObject school, String id) {
        return find(arr(school, "students"), "student_id", id);
    }

    /** The staff member of the school with that emp_email (any case), or null. */
    private static JsonObject teacher(SchoolServer.Req r) {
        return find(arr(school(r), "staff"), "emp_email", r.p("emp_email"));
    }

    /** The first row whose key equals value (trimmed, any case), or null. */
    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (!value.isBlank() && s(e.getAsJsonObject(), key).equalsIgnoreCase(value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Rows of a school list meant for this student (class, section, student_id: "" = everyone), newest first. */
    private static List<JsonObject> addressed(JsonObject school, String list, String dateKey, JsonObject st) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(school, list)) {
            JsonObject o = e.getAsJsonObject();
            if (fits(s(o, "class"), s(st, "student_class")) && fits(s(o, "section"), s(st, "student_section"))
                    && fits(s(o, "student_id"), s(st, "student_id"))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, dateKey)).reversed());
        return rows;
    }

    /** True when the filter is empty or equals the value (any case). */
    private static boolean fits(String filter, String value) {
        return filter.isEmpty() || filter.equalsIgnoreCase(value);
    }

    /** The value as a string, "" when missing or null. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** A new object with these keys of o, each as a string ("" when missing). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, s(o, k));
        }
        return out;
    }

    private static JsonObject pick(Map<String, String> m, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, m.getOrDefault(k, ""));
        }
        return out;
    }

    /** A files URL for a file name, "" for "". */
    private static String url(String name) {
        return name.isEmpty() ? "" : s(root(), "files_url") + name;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonObject list(JsonObject reply, String key, JsonObject row) {
        reply.add(key, toArray(List.of(row)));
        return reply;
    }

    private static JsonObject nonEmpty(JsonArray rows, String key, String none) {
        JsonObject reply = rows.isEmpty() ? fail(none) : ok();
        reply.add(key, rows);
        return reply;
    }

    private static JsonObject reply(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** {"status": "1"|"0", "result": "ok"|"fail", "message": ...} for the status-style replies. */
    private static JsonObject status(String status, String message) {
        JsonObject o = reply("status", status);
        o.addProperty("result", status.equals("1") ? "ok" : "fail");
        o.addProperty("message", message);
        return o;
    }

    private static LocalDate today() {
        String fixed = System.getProperty("stub.today", "");
        return fixed.isEmpty() ? LocalDate.now() : LocalDate.parse(fixed);
    }
}
