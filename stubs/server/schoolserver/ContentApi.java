/*
 * Content calls of the stand-in server: important videos, video lectures, homework (answers and answer files), study
 * material, books, the old library's ncert.nic.in files, online exams and live classes. Every reply is computed from
 * data/content.json and the request; saves (homework answers and files, exam answers, live-class reports) change the
 * data in memory, so the next call sees them.
 */
package schoolserver;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Maps each student-app endpoint and file path to a handler through on(), which runs every handler
 * under the ContentApi class lock, so reads and in-memory saves never interleave. register() must
 * run before requests arrive, and it throws IOException when any of the homework, study, thumbs,
 * books or exam folders under data/files cannot be listed. Most handlers look up the school by
 * database_name, filter its rows with visible() and cls(), and build replies from ok() or fail(),
 * paged by ?limit= where a list can be long. Saves find or append rows in arrays that arr()
 * creates on first use. Chapter and textbook PDFs are generated by pdf() rather than read from
 * disk.
 */
final class ContentApi {

    private static final String API = "/api/student_app/";
    /** Rows per page of the paged lists. */
    private static final int PAGE = 5;
    private static final String[] CLASS_WORDS = {"", "first", "second", "third", "fourth", "fifth", "sixth",
        "seventh", "eighth", "ninth", "tenth", "eleventh", "twelfth"};
    private static final String[] OPTIONS = {"A", "B", "C", "D"};
    /** Name prefix of homework answer files, served under /files/. */
    private static final String UPLOAD = "hwans_";
    /** Answer files uploaded while the server runs, by file name. */
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();

    private ContentApi() {
    }

    static void register() throws IOException {
        on(API + "important_video/subject_list.php", ContentApi::importantSubjects);
        on(API + "important_video/chapter_list.php", ContentApi::importantChapters);
        on(API + "important_video/video_list.php", ContentApi::importantVideos);
        on(API + "video_lecture/subject_list.php", r -> subjects(r, "video_lectures", false, "No Subject Here"));
        on(API + "video_lecture/video_lecture.php", ContentApi::videoLectures);
        on(API + "homework/subject_list.php", r -> subjects(r, "homework", true, "No Subject"));
        on(API + "homework/homework_list.php", ContentApi::homeworkList);
        on(API + "homework/homework_detail.php", ContentApi::homeworkDetail);
        on(API + "homework/homework_save.php", ContentApi::homeworkSave);
        on(API + "homework/homework_file_upload.php", ContentApi::homeworkUpload);
        on(API + "study_material/subject_list.php",
                r -> subjects(r, "study_material", false, "No Subject Added By Teacher"));
        on(API + "study_material/study_material_list.php", ContentApi::studyMaterial);
        on(API + "ncert_book/book_list.php", ContentApi::books);
        on(API + "ncert_book/chapter_list.php", ContentApi::chapters);
        on(API + "online_exam/paper_list.php", ContentApi::papers);
        on(API + "online_exam/get_question_all.php", ContentApi::questions);
        on(API + "online_exam/save_question.php", ContentApi::saveAnswers);
        on(API + "online_exam/paper_summary.php", ContentApi::summary);
        on(API + "online_exam/result_analysis.php", ContentApi::analysis);
        on(API + "liveclass/live_class_list.php", ContentApi::liveClasses);
        on(API + "liveclass/live_class_joined.php", ContentApi::liveClassReport);
        on("/textbook/pdf/*", ContentApi::ncertFile);
        on("/files/" + UPLOAD + "*", ContentApi::answerFile);
        for (JsonElement e : arr(root(), "books")) {
            JsonObject book = e.getAsJsonObject();
            List<String> names = strings(arr(book, "chapters"));
            for (int i = 0; i < names.size(); i++) {
                int n = i + 1;
                on("/files/books/" + chapterCode(book, n) + ".pdf", r -> new SchoolServer.Raw(200, "application/pdf",
                        pdf(s(book, "subject_name"), s(book, "board") + " - Class " + cls(s(book, "class_code")),
                                "Chapter " + n + ": " + names.get(n - 1), "File " + chapterCode(book, n) + ".pdf")));
            }
        }
        Path files = SchoolServer.dataDir.resolve("files");
        for (String dir : List.of("homework", "study", "thumbs", "books", "exam")) {
            try (Stream<Path> list = Files.list(files.resolve(dir))) {
                list.forEach(p -> {
                    String name = dir + "/" + p.getFileName();
                    on("/files/" + name, r -> SchoolServer.file(name));
                });
            }
        }
    }

    /** Routes a handler, one request at a time, since handlers change the shared data. */
    private static void on(String path, SchoolServer.Handler handler) {
        SchoolServer.route(path, r -> {
            synchronized (ContentApi.class) {
                return handler.handle(r);
            }
        });
    }

    // ------------------------------------------------------------------------------------- important videos

    /** POST class_name (PreSchool, First ... Twelfth), database_name (+ session and student filters). */
    private static Object importantSubjects(SchoolServer.Req r) {
        if (school(r) == null) {
            return fail("Unknown school");
        }
        Set<String> subjects = new LinkedHashSet<>();
        for (JsonObject v : importantVideos(r.p("class_name"), "", "")) {
            subjects.add(s(v, "subject"));
        }
        return names(subjects, "subject_name", "No Subject");
    }

    /** POST class_name, subject_name (no school is sent: important videos are one library for all). */
    private static Object importantChapters(SchoolServer.Req r) {
        Set<String> chapters = new LinkedHashSet<>();
        for (JsonObject v : importantVideos(r.p("class_name"), r.p("subject_name"), "")) {
            if (!s(v, "chapter").isEmpty()) {
                chapters.add(s(v, "chapter"));
            }
        }
        return names(chapters, "chapter_name", "No Chapter Here");
    }

    /** POST class_name (the student's own class label), subject_name, chapter_name ("" = all), database_name. */
    private static Object importantVideos(SchoolServer.Req r) {
        if (school(r) == null) {
            return fail("Unknown school");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject v : importantVideos(r.p("class_name"), r.p("subject_name"), r.p("chapter_name"))) {
            rows.add(video(v));
        }
        return rows.isEmpty() ? fail("No Video Available") : list(ok(), "data_info", rows);
    }

    /** The library's videos of a class, and of a subject and chapter unless those are "". */
    private static List<JsonObject> importantVideos(String className, String subject, String chapter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(root(), "important_videos")) {
            JsonObject v = e.getAsJsonObject();
            if (preschool(cls(s(v, "class"))).equals(preschool(cls(className))) && same(v, "subject", subject)
                    && same(v, "chapter", chapter)) {
                out.add(v);
            }
        }
        return out;
    }

    private static String preschool(String c) {
        return List.of("nursery", "lkg", "ukg").contains(c) ? "preschool" : c;
    }

    private static JsonObject video(JsonObject v) {
        JsonObject row = pick(v, "video_title", "video_link", "upload_date");
        row.addProperty("thumbnail", url(s(v, "thumbnail")));
        return row;
    }

    // ------------------------------------------------------------------------------------- lectures

    /** POST student_class, student_section, database_name, subject_name; ?limit= (the portal sends none: all). */
    private static Object videoLectures(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return paged(r, new JsonArray(), "video_info", "Unknown school");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject v : visible(school, "video_lectures", r, r.p("subject_name"))) {
            rows.add(video(v));
        }
        return paged(r, rows, "video_info", "No Video Lecture Found");
    }

    // ------------------------------------------------------------------------------------- subjects

    /**
     * POST student_class, student_section, database_name (+ filters). The class's subjects in the
     * school's order: all of them (homework), or those the list has rows for (lectures, study material).
     */
    private static Object subjects(SchoolServer.Req r, String list, boolean all, String none) {
        JsonObject school = school(r);
        if (school == null) {
            return fail("Unknown school");
        }
        Set<String> names = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> e : school.getAsJsonObject("subjects").entrySet()) {
            if (cls(e.getKey()).equals(cls(r.p("student_class")))) {
                names.addAll(strings(e.getValue().getAsJsonArray()));
            }
        }
        if (!all) {
            Set<String> used = new LinkedHashSet<>();
            for (JsonObject item : visible(school, list, r, "")) {
                used.add(s(item, "subject"));
            }
            names.retainAll(used);
            names.addAll(used);
        }
        return names(names, "subject_name", none);
    }

    // ------------------------------------------------------------------------------------- homework

    /** POST student_id, student_class, student_section, database_name, subject_name; ?limit=. */
    private static Object homeworkList(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return paged(r, new JsonArray(), "data_info", "Unknown school");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject h : visible(school, "homework", r, r.p("subject_name"))) {
            JsonObject row = pick(h, "homework");
            row.addProperty("homework_file", s(h, "file").isEmpty() ? "No" : "Yes");
            row.addProperty("homework_link", url(s(h, "file")));
            row.addProperty("subject", s(h, "subject"));
            row.addProperty("upload_date", s(h, "upload_date"));
            JsonObject answer = answer(school, s(h, "homework_id"), r.p("student_id"));
            boolean submitted = answer != null && !s(answer, "submitted_date").isEmpty();
            row.addProperty("homework_submitted", submitted ? "Yes" : "No");
            row.addProperty("homework_id", s(h, "homework_id"));
            rows.add(row);
        }
        return paged(r, rows, "data_info", "No Homework Found");
    }

    /** POST homework_id, student_id, student_class, student_section, database_name. */
    private static Object homeworkDetail(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject h = school == null ? null : homework(school, r);
        if (h == null) {
            return fail("No Homework Found");
        }
        JsonObject answer = answer(school, s(h, "homework_id"), r.p("student_id"));
        JsonObject files = answer == null ? new JsonObject() : answer.getAsJsonObject("files");
        JsonObject row = pick(h, "homework");
        String reply = answer == null ? "" : s(answer, "teacher_reply");
        row.addProperty("teacher_reply", reply.isEmpty() ? "null" : reply);
        row.addProperty("homework_student", answer == null ? "" : s(answer, "homework"));
        for (int n = 1; n <= 6; n++) {
            row.addProperty("homework_file" + n, s(files, "file" + n).isEmpty() ? "No" : "Yes");
        }
        for (int n = 1; n <= 6; n++) {
            row.addProperty("homework_file" + n + "_link", url(s(files, "file" + n)));
        }
        row.addProperty("subject", s(h, "subject"));
        row.addProperty("upload_date", s(h, "upload_date"));
        return list(ok(), "data_info", row);
    }

    /**
     * POST with everything in the query: database_name, student_id, student_class, student_section,
     * homework_id, homework.
     */
    private static Object homeworkSave(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject h = school == null ? null : homework(school, r);
        if (h == null || r.p("student_id").isEmpty()) {
            return fail("No Homework Found");
        }
        JsonObject answer = answer(school, s(h, "homework_id"), r.p("student_id"), true);
        answer.addProperty("homework", r.p("homework"));
        answer.addProperty("submitted_date", today().toString());
        return ok();
    }

    /**
     * POST database_name, student_id, homework_id, photo_type (file1..file6), image (base64 JPEG/PNG, or a multipart
     * file): stores the file for that slot of the student's answer. Reply {"result":"ok","file_name":...}.
     */
    private static Object homeworkUpload(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject h = school == null ? null : homework(school, r);
        String slot = r.p("photo_type");
        if (h == null || r.p("student_id").isEmpty() || !slot.matches("file[1-6]")) {
            return fail("No Homework Found");
        }
        byte[] image = r.files.get("image");
        if (image == null) {
            try {
                String text = r.p("image").replace(' ', '+');
                image = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
        }
        String type = imageType(image);
        if (type == null) {
            return fail("Send a JPEG or PNG image");
        }
        String name = (UPLOAD + r.p("database_name") + "_" + s(h, "homework_id") + "_" + r.p("student_id") + "_" + slot)
                .replaceAll("[^A-Za-z0-9_-]", "_") + "." + type;
        UPLOADS.put(name, image);
        JsonObject answer = answer(school, s(h, "homework_id"), r.p("student_id"), true);
        answer.getAsJsonObject("files").addProperty(slot, name);
        JsonObject reply = ok();
        reply.addProperty("file_name", name);
        return reply;
    }

    /** GET /files/hwans_...: an uploaded answer file, else one in data/files. */
    private static Object answerFile(SchoolServer.Req r) throws IOException {
        String name = r.path.substring("/files/".length());
        byte[] bytes = UPLOADS.get(name);
        return bytes == null ? SchoolServer.file(name)
                : new SchoolServer.Raw(200, "image/" + imageType(bytes).replace("jpg", "jpeg"), bytes);
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        return b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 ? "jpg" : null;
    }

    /** The homework_id of the school, if it is for the student's class and section (when those are sent). */
    private static JsonObject homework(JsonObject school, SchoolServer.Req r) {
        for (JsonElement e : arr(school, "homework")) {
            JsonObject h = e.getAsJsonObject();
            if (s(h, "homework_id").equals(r.p("homework_id"))
                    && (r.p("student_class").isEmpty() || forStudent(h, r))) {
                return h;
            }
        }
        return null;
    }

    private static JsonObject answer(JsonObject school, String homeworkId, String studentId) {
        return answer(school, homeworkId, studentId, false);
    }

    /** The student's answer to a homework, made (empty) if create and there is none. */
    private static JsonObject answer(JsonObject school, String homeworkId, String studentId, boolean create) {
        for (JsonElement e : arr(school, "homework_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "homework_id").equals(homeworkId) && s(a, "student_id").equals(studentId)) {
                return a;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject a = new JsonObject();
        a.addProperty("homework_id", homeworkId);
        a.addProperty("student_id", studentId);
        a.addProperty("homework", "");
        a.addProperty("teacher_reply", "");
        a.add("files", new JsonObject());
        a.addProperty("submitted_date", "");
        arr(school, "homework_answers").add(a);
        return a;
    }

    // ------------------------------------------------------------------------------------- study material

    /** POST student_class, student_section, database_name, subject_name; ?limit=. */
    private static Object studyMaterial(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return paged(r, new JsonArray(), "data_info", "Unknown school");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : visible(school, "study_material", r, r.p("subject_name"))) {
            JsonObject row = pick(m, "file_name");
            row.addProperty("file_link", url(s(m, "file")));
            row.addProperty("subject", s(m, "subject"));
            row.addProperty("upload_date", s(m, "upload_date"));
            row.addProperty("file_type", s(m, "file_type"));
            rows.add(row);
        }
        return paged(r, rows, "data_info", "No Study Material Found");
    }

    // ------------------------------------------------------------------------------------- books

    /** POST class_code (class1..class12), board (Ncert English, Ncert Hindi, Madhya Pradesh, Rajasthan). */
    private static Object books(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject book : books(r.p("class_code"), r.p("board"), "")) {
            JsonObject row = pick(book, "book_code", "subject_name");
            row.addProperty("book_image", url(s(book, "book_image")));
            rows.add(row);
        }
        return rows.isEmpty() ? fail("No Book Found") : list(ok(), "data_info", rows);
    }

    /** POST class_code, subject_name, board. chapter_code is the chapter PDF's full URL. */
    private static Object chapters(SchoolServer.Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject book : books(r.p("class_code"), r.p("board"), r.p("subject_name"))) {
            List<String> names = strings(arr(book, "chapters"));
            for (int i = 0; i < names.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("chapter_name", names.get(i));
                row.addProperty("chapter_code", url("books/" + chapterCode(book, i + 1) + ".pdf"));
                rows.add(row);
            }
        }
        return rows.isEmpty() ? fail("No Chapter Found") : list(ok(), "data_info", rows);
    }

    private static List<JsonObject> books(String classCode, String board, String subject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(root(), "books")) {
            JsonObject book = e.getAsJsonObject();
            if (cls(s(book, "class_code")).equals(cls(classCode)) && same(book, "board", board)
                    && same(book, "subject_name", subject)) {
                out.add(book);
            }
        }
        return out;
    }

    /** NCERT style: book code + two-digit chapter number, e.g. jemh101. */
    private static String chapterCode(JsonObject book, int n) {
        return s(book, "book_code") + String.format("%02d", n);
    }

    /**
     * GET http://ncert.nic.in/textbook/pdf/&lt;name&gt;: "...cc.jpg" is a cover (a PNG picked by the name),
     * "...NN.pdf" / "...ps.pdf" a PDF naming the file (and the book and chapter, when the book is in the data).
     */
    private static Object ncertFile(SchoolServer.Req r) throws IOException {
        String name = r.path.substring("/textbook/pdf/".length());
        JsonArray books = arr(root(), "books");
        if (name.endsWith(".jpg") || name.endsWith(".png")) {
            JsonObject cover = books.get(Math.floorMod(name.hashCode(), books.size())).getAsJsonObject();
            for (JsonElement e : books) {
                cover = name.startsWith(s(e.getAsJsonObject(), "book_code") + "cc.") ? e.getAsJsonObject() : cover;
            }
            return SchoolServer.file(s(cover, "book_image"));
        }
        if (!name.endsWith(".pdf")) {
            return new SchoolServer.Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
        Matcher m = Pattern.compile("(.+?)(\\d\\d|ps)\\.pdf").matcher(name);
        String book = m.matches() ? m.group(1) : name.substring(0, name.length() - 4);
        int n = m.matches() && !m.group(2).equals("ps") ? Integer.parseInt(m.group(2)) : 0;
        String part = n > 0 ? "Chapter " + n : m.matches() ? "Prelims and contents" : "Textbook";
        for (JsonElement e : books) {
            List<String> names = strings(arr(e.getAsJsonObject(), "chapters"));
            if (s(e.getAsJsonObject(), "book_code").equals(book) && n >= 1 && n <= names.size()) {
                part += ": " + names.get(n - 1);
            }
        }
        return new SchoolServer.Raw(200, "application/pdf", pdf("NCERT textbook " + book, part, "File " + name));
    }

    /** A one-page PDF (Helvetica) showing the lines, the first as a title; non-ASCII letters become "?". */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 60 770 Td (" + pdfText(lines[0]) + ") Tj");
        for (int i = 1; i < lines.length; i++) {
            text.append(" /F1 13 Tf 0 -26 Td (").append(pdfText(lines[i])).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> "
                + "/Contents 5 0 R >>", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    // ------------------------------------------------------------------------------------- online exam

    /**
     * POST student_id, student_class, student_section, database_name; ?limit= (the body's limit is ignored).
     * next_limit and reset_paper are in every reply, as PaperListActivity reads them before result.
     */
    private static Object papers(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonArray rows = new JsonArray();
        for (JsonObject p : school == null ? List.<JsonObject>of() : visible(school, "papers", r, "")) {
            JsonObject row = pick(p, "end_date", "paper_code", "start_date", "paper_name");
            row.addProperty("test_status", status(p, attempt(school, s(p, "paper_code"), r.p("student_id"))));
            row.addProperty("total_time", s(p, "total_time"));
            row.addProperty("total_question", String.valueOf(arr(p, "questions").size()));
            rows.add(row);
        }
        JsonObject reply = paged(r, rows, "paper_info", "No Test Available");
        reply.addProperty("reset_paper", school == null ? "no" : s(school, "reset_paper"));
        return reply;
    }

    /** Start Test, Resume Test, Paper Summary, or Upcoming / Expired (no buttons) by the paper's dates. */
    private static String status(JsonObject paper, JsonObject attempt) {
        if (attempt != null) {
            return s(attempt, "submitted").equals("Yes") ? "Paper Summary" : "Resume Test";
        }
        if (today().isBefore(LocalDate.parse(s(paper, "start_date")))) {
            return "Upcoming";
        }
        return today().isAfter(LocalDate.parse(s(paper, "end_date"))) ? "Expired" : "Start Test";
    }

    /**
     * POST paper_code, student_id, student_class, student_section, database_name, request_type (start, resume,
     * reset). start_time is the time left as "minutes:seconds", question_id the question to show first.
     */
    private static Object questions(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject paper = school == null ? null : paper(school, r);
        if (paper == null || r.p("student_id").isEmpty()) {
            return fail("No Test Available");
        }
        JsonObject attempt = attempt(school, s(paper, "paper_code"), r.p("student_id"));
        boolean submitted = attempt != null && s(attempt, "submitted").equals("Yes");
        if (r.p("request_type").equalsIgnoreCase("reset")) {
            if (submitted && !s(school, "reset_paper").equalsIgnoreCase("yes")) {
                return fail("This test can not be reset");
            }
            arr(school, "exam_attempts").remove(attempt);
            attempt = null;
        } else if (submitted) {
            return fail("This test is already submitted");
        }
        if (attempt == null) {
            String status = status(paper, null);
            if (!status.equals("Start Test")) {
                return fail("This test is " + status.toLowerCase(Locale.ROOT));
            }
            attempt = newAttempt(school, paper, r.p("student_id"));
        }
        JsonArray rows = new JsonArray();
        JsonArray questions = arr(paper, "questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject given = given(attempt, i + 1);
            JsonObject row = new JsonObject();
            row.addProperty("question_s_no", String.valueOf(i + 1));
            row.addProperty("question", s(q, "question"));
            for (int o = 0; o < 4; o++) {
                row.addProperty("question_option" + (o + 1), arr(q, "options").get(o).getAsString());
            }
            row.addProperty("answer", "");
            row.addProperty("question_answered", s(given, "answer"));
            row.addProperty("question_status", s(given, "status"));
            row.addProperty("update_info", s(given, "answer") + "|?|" + s(given, "status") + "|?|"
                    + s(given, "seconds") + "|?|");
            row.addProperty("btn_color", s(given, "status"));
            rows.add(row);
        }
        JsonObject reply = ok();
        reply.addProperty("start_time", s(attempt, "time_left"));
        reply.addProperty("question_id", s(attempt, "question_no"));
        reply.add("question_info", rows);
        return reply;
    }

    private static JsonObject newAttempt(JsonObject school, JsonObject paper, String studentId) {
        JsonObject a = new JsonObject();
        a.addProperty("paper_code", s(paper, "paper_code"));
        a.addProperty("student_id", studentId);
        a.addProperty("time_left", s(paper, "total_time") + ":0");
        a.addProperty("question_no", "1");
        a.addProperty("submitted", "No");
        a.add("answers", new JsonObject());
        arr(school, "exam_attempts").add(a);
        return a;
    }

    /** A question's saved answer, status (SN saved, UA visited unanswered, DA not visited) and seconds. */
    private static JsonObject given(JsonObject attempt, int n) {
        JsonElement e = attempt.getAsJsonObject("answers").get(String.valueOf(n));
        if (e != null) {
            return e.getAsJsonObject();
        }
        JsonObject none = new JsonObject();
        none.addProperty("answer", "");
        none.addProperty("status", "DA");
        none.addProperty("seconds", "0");
        return none;
    }

    /**
     * POST paper_code, student_id, student_class, student_section, database_name, submit_final_server (Yes/No),
     * update_info ("|--|" + no + "|++|" + answer|?|status|?|seconds|?|key, per question), time_info ("m:s|?|no").
     */
    private static Object saveAnswers(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject paper = school == null ? null : paper(school, r);
        if (paper == null || r.p("student_id").isEmpty()) {
            return fail("No Test Available");
        }
        JsonObject attempt = attempt(school, s(paper, "paper_code"), r.p("student_id"));
        if (attempt == null) {
            attempt = newAttempt(school, paper, r.p("student_id"));
        }
        if (s(attempt, "submitted").equals("Yes")) {
            return ok();
        }
        int count = arr(paper, "questions").size();
        for (String part : r.p("update_info").split(Pattern.quote("|--|"))) {
            int split = part.indexOf("|++|");
            String no = split < 0 ? "" : part.substring(0, split).trim();
            if (!no.matches("\\d{1,3}") || Integer.parseInt(no) < 1 || Integer.parseInt(no) > count) {
                continue;
            }
            String[] f = part.substring(split + 4).split(Pattern.quote("|?|"), -1);
            String answer = f[0].trim().toUpperCase(Locale.ROOT);
            JsonObject given = new JsonObject();
            given.addProperty("answer", answer.matches("[ABCD]") ? answer : "");
            given.addProperty("status", f.length > 1 && f[1].matches("SN|UA") ? f[1] : "DA");
            given.addProperty("seconds", f.length > 2 && f[2].matches("\\d+") ? f[2] : "0");
            attempt.getAsJsonObject("answers").add(String.valueOf(Integer.parseInt(no)), given);
        }
        String[] time = r.p("time_info").split(Pattern.quote("|?|"));
        if (time[0].matches("\\d+:\\d+")) {
            attempt.addProperty("time_left", time[0]);
        }
        if (time.length > 1 && time[1].matches("\\d{1,3}") && Integer.parseInt(time[1]) >= 1
                && Integer.parseInt(time[1]) <= count) {
            attempt.addProperty("question_no", time[1]);
        }
        if (r.p("submit_final_server").equalsIgnoreCase("Yes")) {
            attempt.addProperty("submitted", "Yes");
            attempt.addProperty("submitted_date", today().toString());
        }
        return ok();
    }

    /** POST paper_code, student_id, student_class, student_section, database_name. */
    private static Object summary(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject paper = school == null ? null : paper(school, r);
        JsonObject attempt = paper == null ? null : attempt(school, s(paper, "paper_code"), r.p("student_id"));
        if (attempt == null) {
            return fail("This test is not attempted");
        }
        JsonArray questions = arr(paper, "questions");
        int opened = 0;
        int attempted = 0;
        int correct = 0;
        for (int i = 0; i < questions.size(); i++) {
            JsonObject given = given(attempt, i + 1);
            opened += s(given, "status").equals("DA") && s(given, "answer").isEmpty() ? 0 : 1;
            attempted += s(given, "answer").isEmpty() ? 0 : 1;
            correct += s(given, "answer").equals(s(questions.get(i).getAsJsonObject(), "answer")) ? 1 : 0;
        }
        BigDecimal marks = new BigDecimal(s(paper, "marks_per_question")).multiply(BigDecimal.valueOf(correct))
                .subtract(new BigDecimal(s(paper, "negative_marks")).multiply(BigDecimal.valueOf(attempted - correct)));
        JsonObject row = new JsonObject();
        row.addProperty("test_series_name", s(paper, "paper_name"));
        row.addProperty("total_question", String.valueOf(questions.size()));
        row.addProperty("total_opened", String.valueOf(opened));
        row.addProperty("total_attempt", String.valueOf(attempted));
        row.addProperty("total_correct", String.valueOf(correct));
        row.addProperty("total_wrong", String.valueOf(attempted - correct));
        row.addProperty("total_marks", marks.stripTrailingZeros().toPlainString());
        return list(ok(), "result_info", row);
    }

    /** The paper summary's params. One row per question once the test is submitted (eng_field1..9, plain text). */
    private static Object analysis(SchoolServer.Req r) {
        JsonObject school = school(r);
        JsonObject paper = school == null ? null : paper(school, r);
        JsonObject attempt = paper == null ? null : attempt(school, s(paper, "paper_code"), r.p("student_id"));
        if (attempt == null || !s(attempt, "submitted").equals("Yes")) {
            return fail("Submit the test to see its result");
        }
        JsonArray rows = new JsonArray();
        JsonArray questions = arr(paper, "questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject q = questions.get(i).getAsJsonObject();
            JsonObject given = given(attempt, i + 1);
            String answer = s(given, "answer");
            String minus = s(paper, "negative_marks").matches("[0.]+") ? "0" : "-" + s(paper, "negative_marks");
            String result = answer.isEmpty() ? "Not attempted (0)" : answer.equals(s(q, "answer"))
                    ? "Correct (+" + s(paper, "marks_per_question") + ")" : "Wrong (" + minus + ")";
            JsonObject row = new JsonObject();
            row.addProperty("eng_field1", "Q" + (i + 1) + ". " + plain(s(q, "question")));
            for (int o = 0; o < 4; o++) {
                String option = arr(q, "options").get(o).getAsString();
                row.addProperty("eng_field" + (o + 2), OPTIONS[o] + ". " + plain(option));
            }
            row.addProperty("eng_field6", "Your answer: " + (answer.isEmpty() ? "-" : answer));
            row.addProperty("eng_field7", "Correct answer: " + s(q, "answer"));
            row.addProperty("eng_field8", "Result: " + result);
            row.addProperty("eng_field9", "Time spent: " + s(given, "seconds") + " s");
            rows.add(row);
        }
        return list(ok(), "data", rows);
    }

    /** Question HTML as plain text: pictures become "[picture]", superscripts "^". */
    private static String plain(String html) {
        String text = html.replaceAll("<img[^>]*>", "[picture]").replace("<sup>", "^")
                .replaceAll("</?(p|br|div)\\b[^>]*>", " ").replaceAll("<[^>]+>", "")
                .replace("&times;", "\u00d7").replace("&radic;", "\u221a").replace("&minus;", "\u2212")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&");
        return text.replaceAll("\\s+", " ").trim();
    }

    /** The paper_code of the school, if it is for the student's class and section. */
    private static JsonObject paper(JsonObject school, SchoolServer.Req r) {
        for (JsonObject p : visible(school, "papers", r, "")) {
            if (s(p, "paper_code").equals(r.p("paper_code"))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject attempt(JsonObject school, String paperCode, String studentId) {
        for (JsonElement e : arr(school, "exam_attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "paper_code").equals(paperCode) && s(a, "student_id").equals(studentId)) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------- live classes

    /** POST student_id, student_class, student_section, database_name (+ filters); ?limit=. */
    private static Object liveClasses(SchoolServer.Req r) {
        JsonObject school = school(r);
        if (school == null) {
            return paged(r, new JsonArray(), "data_info", "Unknown school");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : visible(school, "live_classes", r, "")) {
            JsonObject row = pick(c, "liveclass_title", "liveclass_teacher", "subject_name", "liveclass_date",
                    "liveclass_duration", "liveclass_description", "liveclass_time", "liveclass_platform",
                    "liveclass_code", "liveclass_password", "meeting_start");
            JsonObject report = report(school, s(c, "liveclass_code"), r.p("student_id"));
            row.addProperty("join_status", report == null ? "" : s(report, "status"));
            rows.add(row);
        }
        return paged(r, rows, "data_info", "No Live Class Found");
    }

    /** GET database_name, platform_code, student_id, status (Joined / Rejected). */
    private static Object liveClassReport(SchoolServer.Req r) {
        JsonObject school = school(r);
        boolean known = false;
        for (JsonElement e : school == null ? new JsonArray() : arr(school, "live_classes")) {
            known |= s(e.getAsJsonObject(), "liveclass_code").equals(r.p("platform_code"));
        }
        String status = r.p("status");
        if (!known || r.p("student_id").isEmpty() || !status.matches("Joined|Rejected")) {
            return fail("No such live class");
        }
        JsonObject report = report(school, r.p("platform_code"), r.p("student_id"));
        if (report == null) {
            report = new JsonObject();
            report.addProperty("platform_code", r.p("platform_code"));
            report.addProperty("student_id", r.p("student_id"));
            arr(school, "live_class_reports").add(report);
        }
        report.addProperty("status", status);
        report.addProperty("date", today().toString());
        return ok();
    }

    private static JsonObject report(JsonObject school, String code, String studentId) {
        for (JsonElement e : arr(school, "live_class_reports")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "platform_code").equals(code) && s(a, "student_id").equals(studentId)) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------- helpers

    private static JsonObject root() {
        return SchoolServer.data("content");
    }

    /** The school named by database_name, or null. */
    private static JsonObject school(SchoolServer.Req r) {
        JsonElement e = root().getAsJsonObject("schools").get(r.p("database_name"));
        return e == null ? null : e.getAsJsonObject();
    }

    /** Rows of a school list for the student's class and section ("" = every section), and subject unless "". */
    private static List<JsonObject> visible(JsonObject school, String list, SchoolServer.Req r, String subject) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(school, list)) {
            JsonObject item = e.getAsJsonObject();
            if (forStudent(item, r) && same(item, "subject", subject)) {
                out.add(item);
            }
        }
        return out;
    }

    private static boolean forStudent(JsonObject item, SchoolServer.Req r) {
        return cls(s(item, "class")).equals(cls(r.p("student_class")))
                && (s(item, "section").isEmpty() || s(item, "section").equalsIgnoreCase(r.p("student_section")));
    }

    /** Whether the item's key equals the wanted value, ignoring case; "" wants anything. */
    private static boolean same(JsonObject item, String key, String wanted) {
        return wanted.isEmpty() || s(item, key).equalsIgnoreCase(wanted.trim());
    }

    /** A class label as one key: "10th", "Tenth", "class10", "10" give "10"; "Eights" (sic) gives "8". */
    static String cls(String name) {
        String c = name.trim().toLowerCase(Locale.ROOT).replace("class", "").replace(" ", "");
        if (c.equals("eights")) {
            return "8";
        }
        for (int i = 1; i < CLASS_WORDS.length; i++) {
            if (c.equals(CLASS_WORDS[i])) {
                return String.valueOf(i);
            }
        }
        String digits = c.replaceAll("(st|nd|rd|th)$", "");
        return digits.matches("\\d{1,2}") ? String.valueOf(Integer.parseInt(digits)) : c;
    }

    /** A page of rows from ?limit= (all rows when no limit is sent), or fail(none) with next_limit "0". */
    private static JsonObject paged(SchoolServer.Req r, JsonArray rows, String key, String none) {
        JsonObject reply = ok();
        String limit = r.p("limit").trim();
        JsonArray page = !r.params.containsKey("limit") ? rows
                : SchoolServer.page(rows, limit.matches("\\d{1,6}") ? limit : "0", PAGE, reply);
        if (page.isEmpty()) {
            reply = fail(none);
        }
        if (!reply.has("next_limit")) {
            reply.addProperty("next_limit", "0");
        }
        reply.add(key, page);
        return reply;
    }

    /** {"result":"ok","data_info":[{key: name}, ...]}, or fail(none) when there are none. */
    private static Object names(Set<String> names, String key, String none) {
        JsonArray rows = new JsonArray();
        for (String n : names) {
            JsonObject row = new JsonObject();
            row.addProperty(key, n);
            rows.add(row);
        }
        return rows.isEmpty() ? fail(none) : list(ok(), "data_info", rows);
    }

    private static JsonObject list(JsonObject reply, String key, JsonElement rows) {
        if (rows.isJsonArray()) {
            reply.add(key, rows);
        } else {
            JsonArray one = new JsonArray();
            one.add(rows);
            reply.add(key, one);
        }
        return reply;
    }

    /** A copy of the keys, as strings. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            out.addProperty(k, s(o, k));
        }
        return out;
    }

    /** A files URL for a data/files name; full URLs and "" stay as they are. */
    private static String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : s(root(), "files_url") + file;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The array under key, made empty if missing. */
    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static LocalDate today() {
        String fixed = System.getProperty("stub.today", "");
        return fixed.isEmpty() ? LocalDate.now() : LocalDate.parse(fixed);
    }
}
