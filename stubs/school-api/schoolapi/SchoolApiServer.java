package schoolapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the school's web API, for running and testing the app on this machine.
 *
 * It listens on 127.0.0.1, routes each request by the last segment of its path
 * ("loginstudent.php", ...), reads POST form fields and query strings, and answers JSON computed
 * from the data in stubs/school-api/data.json (or the file named by the system property
 * school.api.data). Dated records in that file are relative to the current month, so the answers
 * look the same whatever day it runs. Attachment and image URLs point back at this server's
 * /files/ path, which serves a small generated PDF (*.pdf) or PNG (*.png). Mail is not sent: a
 * one-time code is printed to stdout and kept in {@link #outbox}.
 *
 * Tests call start(0), point the app at url() (system property school.api), and stop() at the end.
 * Run alone: main [port], default 8089.
 */
public class SchoolApiServer {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The last path segment of every request received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The last one-time code "mailed" to each address. */
    public final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** The loaded data; requests read and change it (a test may adjust it before the app asks). */
    public final JsonObject data;

    private final HttpServer http;
    private final LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
    private final Random random = new SecureRandom();
    // email (lower case) -> {code, student id}; then email -> student id once the code is verified
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> verified = new HashMap<>();

    public static SchoolApiServer start(int port) throws IOException {
        return new SchoolApiServer(port);
    }

    private SchoolApiServer(int port) throws IOException {
        String file = System.getProperty("school.api.data", "stubs/school-api/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("School API stand-in running at " + server.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            requests.add(name);
            if (path.startsWith("/files/")) {
                serveFile(exchange, name);
                return;
            }
            JsonObject answer = answer(name.replaceFirst("\\.php$", ""), params(exchange));
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;
            String json = GSON.toJson(answer).replace("{base}", base);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String json = GSON.toJson(result("fail", "Server error: " + e));
            send(exchange, 500, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".pdf")) {
            send(exchange, 200, "application/pdf", pdf(name));
        } else if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", png(name));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", ("No such file: " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A one-page PDF showing the file name. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 16 Tf 30 100 Td (" + title.replaceAll("[^A-Za-z0-9._ -]", "_") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 64x64 picture: a square of a colour taken from the name on a white ground. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                boolean inside = x >= 12 && x < 52 && y >= 12 && y < 52;
                image.setRGB(x, y, inside ? colour : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routes

    private JsonObject answer(String name, Map<String, String> p) {
        switch (name) {
            case "check_appversion": return checkAppVersion(p);
            case "loginstudent": return login(p);
            case "forgotPasswordStudent": return forgotPassword(p);
            case "verifyForgotEmailOtpStudent": return verifyCode(p);
            case "changeNewPasswordStudent": return changePassword(p);
            case "app_logs": return appLog(p);
            case "student_batches": return batches(p);
            case "student_attendence_list_std_app": return attendance(p, arg(p, "batch_id"));
            case "student_attendence_list": return attendance(p, "");
            case "student_homework_list_std_app": return homeworkMonth(p);
            case "student_test_analysis": return testAnalysis(p);
            case "tests": return tests(p);
            case "test_detail": return testDetail(p);
            case "syllabus": return syllabus(p);
            case "syllabus_details": return syllabusDetails(p);
            case "syllabus_note_student": return notes(p);
            case "homework_student": return homeworkList(p);
            case "student_notificationlist": return notifications(p);
            case "read_student_notification": return readNotification(p);
            case "student_payments": return payments(p);
            case "student_detail": return studentDetail(p);
            case "complaint_list": return complaints(p);
            case "add_compaint": return addComplaint(p);
            case "std_conversation_details": return conversation(p);
            case "add_std_conversation": return addComment(p);
            case "course_category": return courseCategories();
            case "category_wise_courses": return categoryCourses(p);
            case "course_detail": return courseDetail(p);
            default: return null;
        }
    }

    private JsonObject checkAppVersion(Map<String, String> p) {
        int minimum = data.get("min_app_version").getAsInt();
        int version;
        try {
            version = Integer.parseInt(arg(p, "version").trim());
        } catch (NumberFormatException e) {
            version = -1;
        }
        JsonObject answer = version >= minimum
                ? result("success", "Your app is up to date")
                : result("fail", "Please update your application to continue.");
        answer.addProperty("result", version >= minimum ? 1 : 0);
        return answer;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject student = find("students", "username", arg(p, "username"));
        if (student == null || !s(student, "password").equals(arg(p, "password"))) {
            return result("fail", "Invalid username or password");
        }
        JsonObject branch = find("branches", "id", s(student, "branch_id"));
        JsonObject detail = copy(student, new JsonObject(), "id", "unique_id", "username", "password", "fname", "lname",
                "image", "email", "mobileno", "dob", "joining_date", "standard_id", "standard_name");
        copy(branch, detail, "classes_name", "classes_logo", "classes_mobile_no", "classes_email", "classes_address");
        detail.add("branch", copy(branch, new JsonObject(), "id", "name"));
        JsonObject answer = result("success", "Login successful");
        answer.add("student_detail", detail);
        return answer;
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        JsonObject student = find("students", "username", arg(p, "username"));
        if (student == null || !s(student, "email").equalsIgnoreCase(arg(p, "email").trim())) {
            return result("fail", "The username and email do not match any student");
        }
        String email = s(student, "email");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email.toLowerCase(Locale.ROOT), new String[]{code, s(student, "id")});
        outbox.put(email, code);
        System.out.println("mail to " + email + ": your code is " + code);
        return result("success", "A verification code has been sent to " + email);
    }

    private JsonObject verifyCode(Map<String, String> p) {
        String email = arg(p, "email").trim().toLowerCase(Locale.ROOT);
        String[] code = codes.get(email);
        if (code == null || !code[0].equals(arg(p, "otp").trim())) {
            return result("fail", "Invalid verification code");
        }
        codes.remove(email);
        verified.put(email, code[1]);
        return result("success", "Code verified, please set a new password");
    }

    private JsonObject changePassword(Map<String, String> p) {
        String email = arg(p, "email").trim().toLowerCase(Locale.ROOT);
        String studentId = verified.get(email);
        if (studentId == null) {
            return result("fail", "Please verify your email with the code first");
        }
        if (arg(p, "password").isEmpty()) {
            return result("fail", "Please enter a new password");
        }
        verified.remove(email);
        student(studentId).addProperty("password", arg(p, "password"));
        return result("success", "Password changed successfully");
    }

    private JsonObject appLog(Map<String, String> p) {
        JsonObject log = new JsonObject();
        log.addProperty("login_id", arg(p, "login_id"));
        log.addProperty("type", arg(p, "type"));
        log.addProperty("time", LocalDateTime.now().format(STAMP));
        list("app_logs").add(log);
        return result("success", "App open saved");
    }

    private JsonObject batches(Map<String, String> p) {
        JsonObject student = student(arg(p, "id"));
        if (student == null) {
            return result("fail", "Student not found");
        }
        JsonArray batches = new JsonArray();
        for (JsonElement id : student.getAsJsonArray("batches")) {
            batches.add(copy(find("batches", "id", id.getAsString()), new JsonObject(), "id", "name", "status"));
        }
        JsonObject detail = copy(student, new JsonObject(), "fname", "lname");
        detail.add("img", student.get("image"));
        detail.add("students", batches);
        return ok("batch_detail", detail);
    }

    /** One entry per attended or missed day, in date order, each carrying the running totals. */
    private JsonObject attendance(Map<String, String> p, String batchId) {
        JsonObject student = student(arg(p, "student_id"));
        YearMonth month = month(p);
        if (student == null || month == null) {
            return result("fail", student == null ? "Student not found" : "Invalid month or year");
        }
        Set<String> batches = batchesOf(student, batchId);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject record : objects("attendance")) {
            LocalDate first = thisMonth.plusMonths(record.get("month").getAsInt());
            if (!s(record, "student_id").equals(s(student, "id")) || !batches.contains(s(record, "batch_id"))
                    || !YearMonth.from(first).equals(month)) {
                continue;
            }
            for (String kind : new String[]{"present", "absent"}) {
                for (JsonElement day : record.getAsJsonArray(kind)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("date", first.withDayOfMonth(day.getAsInt()).format(DAY));
                    entry.addProperty("batch_id", s(record, "batch_id"));
                    entry.addProperty("status", kind.equals("present") ? "P" : "A");
                    entry.addProperty("in", kind.equals("present") ? s(record, "in") : "");
                    entries.add(entry);
                }
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> LocalDate.parse(s(e, "date"), DAY))
                .thenComparing(e -> s(e, "batch_id")));
        JsonArray days = new JsonArray();
        int present = 0, absent = 0;
        for (JsonObject entry : entries) {
            if (s(entry, "status").equals("P")) {
                present++;
            } else {
                absent++;
            }
            entry.addProperty("total_present", present);
            entry.addProperty("total_absent", absent);
            days.add(entry);
        }
        return ok("attendences", days);
    }

    /**
     * One entry per day of the month: "" when no homework was set that day, "A" when any set
     * homework was not done by the student, "P" when all of it was done.
     */
    private JsonObject homeworkMonth(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        YearMonth month = month(p);
        if (student == null || month == null) {
            return result("fail", student == null ? "Student not found" : "Invalid month or year");
        }
        Set<String> batches = batchesOf(student, arg(p, "batch_id"));
        JsonArray report = new JsonArray();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            LocalDate date = month.atDay(day);
            String status = "";
            for (JsonObject homework : objects("homework")) {
                if (batches.contains(s(homework, "batch_id")) && date(homework).equals(date)) {
                    if (!contains(homework.getAsJsonArray("done_by"), s(student, "id"))) {
                        status = "A";
                    } else if (status.isEmpty()) {
                        status = "P";
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", date.format(DAY));
            entry.addProperty("status", status);
            report.add(entry);
        }
        return ok("report", report);
    }

    private JsonObject testAnalysis(Map<String, String> p) {
        int passed = 0, failed = 0;
        for (JsonObject test : objects("tests")) {
            for (JsonElement element : test.getAsJsonArray("results")) {
                JsonObject mark = element.getAsJsonObject();
                if (s(mark, "student_id").equals(arg(p, "student_id"))) {
                    if (s(mark, "result").equalsIgnoreCase("Passed")) {
                        passed++;
                    } else if (s(mark, "result").equalsIgnoreCase("Failed")) {
                        failed++;
                    }
                }
            }
        }
        JsonObject answer = ok("passed", new JsonPrimitive(passed));
        answer.addProperty("failed", failed);
        return answer;
    }

    private JsonObject tests(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        JsonArray tests = new JsonArray();
        if (student != null) {
            Set<String> batches = batchesOf(student, "");
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject test : objects("tests")) {
                if (batches.contains(s(test, "batch_id"))) {
                    own.add(test);
                }
            }
            own.sort(Comparator.comparing(this::date).reversed());
            for (JsonObject test : own) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", test.get("id").getAsInt());
                copy(test, entry, "name", "exam_status", "time");
                entry.addProperty("date", date(test).format(DAY));
                tests.add(entry);
            }
        }
        return ok("tests", tests);
    }

    /** With student_id only that student's mark is listed; without it, the whole batch's. */
    private JsonObject testDetail(Map<String, String> p) {
        JsonObject test = find("tests", "id", arg(p, "id"));
        if (test == null) {
            return result("fail", "Test not found");
        }
        JsonObject detail = copy(test, new JsonObject(), "passing_marks", "faculty_name", "time", "exam_status");
        detail.addProperty("id", s(test, "id"));
        detail.addProperty("testname", s(test, "name"));
        detail.addProperty("test_subject", s(test, "subject"));
        detail.addProperty("test_description", s(test, "description"));
        detail.addProperty("totalmarks", s(test, "total_marks"));
        detail.addProperty("batch_name", s(find("batches", "id", s(test, "batch_id")), "name"));
        detail.addProperty("date", date(test).format(DAY));
        JsonArray students = new JsonArray();
        for (JsonElement element : test.getAsJsonArray("results")) {
            JsonObject mark = element.getAsJsonObject();
            if (!arg(p, "student_id").isEmpty() && !s(mark, "student_id").equals(arg(p, "student_id"))) {
                continue;
            }
            JsonObject student = student(s(mark, "student_id"));
            JsonObject entry = copy(mark, new JsonObject(), "student_id", "obtain_marks", "result");
            entry.addProperty("student_name", s(student, "fname") + " " + s(student, "lname"));
            students.add(entry);
        }
        if (test.getAsJsonArray("results").size() > 0) { // a test not held yet has no student list
            detail.add("students", students);
        }
        return ok("test_detail", detail);
    }

    private JsonObject syllabus(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        if (student == null) {
            return result("fail", "Student not found");
        }
        JsonArray subjects = new JsonArray();
        for (JsonObject subject : where("syllabus", "standard_id", s(student, "standard_id"))) {
            JsonArray topics = subject.getAsJsonArray("topics");
            int completed = 0;
            for (JsonElement topic : topics) {
                if (s(topic.getAsJsonObject(), "status").equalsIgnoreCase("Completed")) {
                    completed++;
                }
            }
            JsonObject entry = copy(subject, new JsonObject(), "standard_id", "subject_id", "name");
            // up to two decimals: "40", "33.33"
            entry.addProperty("subject_completed_percentage", topics.size() == 0 ? "0" : BigDecimal.valueOf(completed * 100.0 / topics.size())
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            subjects.add(entry);
        }
        return ok("student_standard", subjects);
    }

    private JsonObject syllabusDetails(Map<String, String> p) {
        for (JsonObject subject : objects("syllabus")) {
            if (s(subject, "standard_id").equals(arg(p, "standard_id")) && s(subject, "subject_id").equals(arg(p, "subject_id"))) {
                JsonArray topics = new JsonArray();
                for (JsonElement element : subject.getAsJsonArray("topics")) {
                    JsonObject topic = element.getAsJsonObject();
                    JsonObject entry = copy(topic, new JsonObject(), "title");
                    entry.add("syllabus_content_status", topic.get("status"));
                    topics.add(entry);
                }
                return ok("subject", topics);
            }
        }
        return result("fail", "Syllabus not found");
    }

    private JsonObject homeworkList(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        List<JsonObject> list = new ArrayList<>();
        if (student != null) {
            Set<String> batches = batchesOf(student, "");
            for (JsonObject homework : objects("homework")) {
                if (batches.contains(s(homework, "batch_id"))) {
                    list.add(homework);
                }
            }
        }
        return homeworks(list);
    }

    private JsonObject notes(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        return homeworks(student == null ? new ArrayList<>() : where("notes", "standard_id", s(student, "standard_id")));
    }

    /** Homework and notes share one shape, newest first. */
    private JsonObject homeworks(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject h) -> date(h).atTime(LocalTime.parse(s(h, "time")))).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject item : list) {
            JsonObject entry = copy(item, new JsonObject(), "id", "title", "description", "attachments");
            entry.addProperty("created_at", date(item).atTime(LocalTime.parse(s(item, "time"))).format(STAMP));
            items.add(entry);
        }
        return ok("student_homeworks", items);
    }

    private JsonObject notifications(Map<String, String> p) {
        List<JsonObject> own = where("notifications", "student_id", arg(p, "student_id"));
        if (own.isEmpty()) {
            return result("fail", "No notifications found");
        }
        own.sort(Comparator.comparing(this::date).thenComparing(n -> Integer.parseInt(s(n, "id"))).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject notification : own) {
            JsonObject entry = copy(notification, new JsonObject(), "id", "description", "type");
            entry.add("notification_title", notification.get("title"));
            entry.addProperty("date", date(notification).format(DAY));
            entry.addProperty("status", notification.get("read").getAsBoolean() ? "1" : "0");
            items.add(entry);
        }
        return ok("data", items);
    }

    /** Id 0 marks all of the student's notifications read. */
    private JsonObject readNotification(Map<String, String> p) {
        boolean all = arg(p, "id").equals("0");
        int marked = 0;
        for (JsonObject notification : where("notifications", "student_id", arg(p, "student_id"))) {
            if (all || s(notification, "id").equals(arg(p, "id"))) {
                notification.addProperty("read", true);
                marked++;
            }
        }
        if (all) {
            return result("success", "All notifications marked as read");
        }
        return marked > 0 ? result("success", "Notification marked as read") : result("fail", "Notification not found");
    }

    private JsonObject payments(Map<String, String> p) {
        JsonObject student = student(arg(p, "student_id"));
        if (student == null) {
            return result("fail", "Student not found");
        }
        List<JsonObject> own = where("payments", "student_id", s(student, "id"));
        own.sort(Comparator.comparing(this::date));
        JsonArray payments = new JsonArray();
        for (JsonObject payment : own) {
            JsonObject entry = new JsonObject();
            entry.add("payment", payment.get("amount"));
            entry.addProperty("payment_date", date(payment).format(DAY));
            entry.add("payment_type", payment.get("type"));
            payments.add(entry);
        }
        int total = fees(student) - Integer.parseInt(s(student, "discount"));
        int paid = paid(student);
        JsonObject detail = new JsonObject();
        detail.addProperty("total_amount", String.valueOf(total));
        detail.addProperty("paid_amount", String.valueOf(paid));
        detail.addProperty("unpaid_amount", String.valueOf(total - paid));
        detail.add("courses", student.get("courses"));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject answer = ok("payments", payments);
        answer.add("student_detail", details);
        return answer;
    }

    private JsonObject studentDetail(Map<String, String> p) {
        JsonObject student = student(arg(p, "id"));
        if (student == null) {
            return result("fail", "Student not found");
        }
        JsonObject detail = copy(student, new JsonObject(), "id", "fname", "lname", "image", "username", "mobileno", "dob",
                "joining_date", "email", "address", "standard_name", "discount");
        detail.addProperty("paid_amount", paid(student));
        JsonArray subjects = new JsonArray();
        for (JsonElement course : student.getAsJsonArray("courses")) {
            subjects.add(copy(course.getAsJsonObject(), new JsonObject(), "name", "price"));
        }
        detail.add("subjects", subjects);
        return ok("student_detail", detail);
    }

    /** Newest first. */
    private JsonObject complaints(Map<String, String> p) {
        List<JsonObject> own = where("complaints", "student_id", arg(p, "student_id"));
        Collections.reverse(own);
        JsonArray items = new JsonArray();
        for (JsonObject complaint : own) {
            items.add(copy(complaint, new JsonObject(), "id", "title", "description", "status"));
        }
        return ok("data", items);
    }

    private JsonObject addComplaint(Map<String, String> p) {
        if (student(arg(p, "student_id")) == null) {
            return result("fail", "Student not found");
        }
        if (arg(p, "title").trim().isEmpty() || arg(p, "description").trim().isEmpty()) {
            return result("fail", "Please enter a title and a description");
        }
        int id = 0;
        for (JsonObject complaint : objects("complaints")) {
            id = Math.max(id, Integer.parseInt(s(complaint, "id")));
        }
        JsonObject complaint = new JsonObject();
        complaint.addProperty("id", String.valueOf(id + 1));
        complaint.addProperty("student_id", arg(p, "student_id"));
        complaint.addProperty("branch_id", arg(p, "branch_id"));
        complaint.addProperty("title", arg(p, "title").trim());
        complaint.addProperty("description", arg(p, "description").trim());
        complaint.addProperty("status", "0");
        complaint.add("conversation", new JsonArray());
        list("complaints").add(complaint);
        return result("success", "Complaint submitted successfully");
    }

    private JsonObject conversation(Map<String, String> p) {
        JsonObject complaint = complaint(p);
        if (complaint == null) {
            return result("fail", "Complaint not found");
        }
        JsonArray comments = new JsonArray();
        for (JsonElement element : complaint.getAsJsonArray("conversation")) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject entry = copy(comment, new JsonObject(), "std_comment", "admin_comment");
            entry.addProperty("created_at", date(comment).format(DAY) + " " + s(comment, "time"));
            comments.add(entry);
        }
        return ok("data", comments);
    }

    private JsonObject addComment(Map<String, String> p) {
        JsonObject complaint = complaint(p);
        if (complaint == null) {
            return result("fail", "Complaint not found");
        }
        if (arg(p, "std_comment").trim().isEmpty()) {
            return result("fail", "Please enter a comment");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject comment = new JsonObject();
        comment.addProperty("std_comment", arg(p, "std_comment").trim());
        comment.addProperty("admin_comment", "");
        comment.addProperty("month", ChronoUnit.MONTHS.between(YearMonth.from(thisMonth), YearMonth.from(now)));
        comment.addProperty("day", now.getDayOfMonth());
        comment.addProperty("time", now.format(CLOCK));
        complaint.getAsJsonArray("conversation").add(comment);
        return result("success", "Comment added");
    }

    private JsonObject courseCategories() {
        JsonArray categories = new JsonArray();
        for (JsonObject category : objects("course_categories")) {
            categories.add(copy(category, new JsonObject(), "id", "name", "image"));
        }
        return ok("courses", categories);
    }

    private JsonObject categoryCourses(Map<String, String> p) {
        JsonObject category = find("course_categories", "id", arg(p, "category_id"));
        return category == null ? result("fail", "No courses found") : ok("courses", category.get("courses"));
    }

    private JsonObject courseDetail(Map<String, String> p) {
        for (JsonObject category : objects("course_categories")) {
            for (JsonElement course : category.getAsJsonArray("courses")) {
                if (s(course.getAsJsonObject(), "id").equals(arg(p, "id"))) {
                    return ok("courses", course);
                }
            }
        }
        return result("fail", "Course not found");
    }

    // ---------------------------------------------------------------- data helpers

    private static JsonObject result(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject answer = result("success", null);
        answer.add(key, value);
        return answer;
    }

    private static String arg(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static String s(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from != null && from.has(field)) {
                to.add(field, from.get(field).deepCopy());
            }
        }
        return to;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private List<JsonObject> objects(String name) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : list(name)) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    private List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject object : objects(name)) {
            if (s(object, field).equals(value)) {
                found.add(object);
            }
        }
        return found;
    }

    private JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject student(String id) {
        return find("students", "id", id);
    }

    private JsonObject complaint(Map<String, String> p) {
        JsonObject complaint = find("complaints", "id", arg(p, "student_complaint_id"));
        return complaint != null && s(complaint, "student_id").equals(arg(p, "student_id")) ? complaint : null;
    }

    /** A record's "month" (offset from this month) and "day" as a date. */
    private LocalDate date(JsonObject record) {
        return thisMonth.plusMonths(record.get("month").getAsInt()).withDayOfMonth(record.get("day").getAsInt());
    }

    private static YearMonth month(Map<String, String> p) {
        try {
            return YearMonth.of(Integer.parseInt(arg(p, "year").trim()), Integer.parseInt(arg(p, "month").trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The student's batch ids; no batch id (or the batch named ALL) means all of them. */
    private Set<String> batchesOf(JsonObject student, String batchId) {
        Set<String> all = new LinkedHashSet<>();
        for (JsonElement id : student.getAsJsonArray("batches")) {
            all.add(id.getAsString());
        }
        String id = batchId.trim();
        if (id.isEmpty() || id.equalsIgnoreCase("null") || s(find("batches", "id", id), "name").equalsIgnoreCase("ALL")) {
            return all;
        }
        Set<String> one = new LinkedHashSet<>();
        if (all.contains(id)) {
            one.add(id);
        }
        return one;
    }

    private int fees(JsonObject student) {
        int total = 0;
        for (JsonElement course : student.getAsJsonArray("courses")) {
            total += Integer.parseInt(s(course.getAsJsonObject(), "price"));
        }
        return total;
    }

    private int paid(JsonObject student) {
        int paid = 0;
        for (JsonObject payment : where("payments", "student_id", s(student, "id"))) {
            paid += Integer.parseInt(s(payment, "amount"));
        }
        return paid;
    }
}
