/*
 * Holds one exam question and a student's work on it, all as plain strings. It records the paper
 * it belongs to, the question id, English and Hindi text for the question and its four options, an
 * answer and an answer given, and further per-question details such as difficulty, time spent and
 * solving method. It has no behaviour beyond paired getters and setters. Nothing in it checks or
 * converts a value, so numbers such as time spent arrive as text and must be parsed by the caller.
 */
package zenririx.simptionsmartclass.online_exam;

public class QuestionAddModel {
    /**
     * All twenty fields are package-private Strings that start as null. Only the setters assign
     * them, so each getter returns null until its setter has run.
     */
    String paper_code,paper_name,question_answer,question_id,question_hindi,question_english,question_option_1_english,
            question_option_2_english,question_option_3_english,question_option_4_english,
            question_option_1_hindi,question_option_2_hindi,question_option_3_hindi,question_option_4_hindi,question_answer_given
    ,difficulty_level,time_spent,solving_method,timer_info,update_info;

    public String getUpdate_info() {
        return update_info;
    }
    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }
    public String getTimer_info() {
        return timer_info;
    }
    public void setTimer_info(String timer_info) {
        this.timer_info = timer_info;
    }

    /**
     * Builds an empty question, which is then filled through the setters one field at a time.
     */
    public QuestionAddModel() {
    }

    public String getDifficulty_level() {
        return difficulty_level;
    }

    public void setDifficulty_level(String difficulty_level) {
        this.difficulty_level = difficulty_level;
    }
    /**
     * Kept as a separate string next to question_answer. The model stores both and compares
     * neither.
     */
    public String getQuestion_answer_given() {
        return question_answer_given;
    }

    public void setQuestion_answer_given(String question_answer_given) {
        this.question_answer_given = question_answer_given;
    }

    public String getTime_spent() {
        return time_spent;
    }
    public void setTime_spent(String time_spent) {
        this.time_spent = time_spent;
    }
    public String getSolving_method() {
        return solving_method;
    }
    public void setSolving_method(String solving_method) {
        this.solving_method = solving_method;
    }

    public String getPaper_code() {
        return paper_code;
    }

    public void setPaper_code(String paper_code) {
        this.paper_code = paper_code;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(String question_answer) {
        this.question_answer = question_answer;
    }

    public QuestionAddModel(String paper_code, String paper_name, String question_id, String question_answer) {
    }
    /**
     * The question and each of its options 1 to 4 have separate Hindi and English fields. One
     * language's full set is the question getter plus the four option getters with the same
     * suffix.
     */
    public String getQuestion_hindi() {
        return question_hindi;
    }
    public void setQuestion_hindi(String question_hindi) {
        this.question_hindi = question_hindi;
    }
    public String getQuestion_english() {
        return question_english;
    }
    public void setQuestion_english(String question_english) {
        this.question_english = question_english;
    }
    /**
     * There are exactly four options per language and no field for a fifth. question_answer is a
     * separate string, and nothing here ties it to an option number.
     */
    public String getQuestion_option_1_english() {
        return question_option_1_english;
    }
    public void setQuestion_option_1_english(String question_option_1_english) {
        this.question_option_1_english = question_option_1_english;
    }
    public String getQuestion_option_2_english() {
        return question_option_2_english;
    }

    public void setQuestion_option_2_english(String question_option_2_english) {
        this.question_option_2_english = question_option_2_english;
    }

    public String getQuestion_option_3_english() {
        return question_option_3_english;
    }

    public void setQuestion_option_3_english(String question_option_3_english) {
        this.question_option_3_english = question_option_3_english;
    }

    public String getQuestion_option_4_english() {
        return question_option_4_english;
    }

    public void setQuestion_option_4_english(String question_option_4_english) {
        this.question_option_4_english = question_option_4_english;
    }

    public String getQuestion_option_1_hindi() {
        return question_option_1_hindi;
    }

    public void setQuestion_option_1_hindi(String question_option_1_hindi) {
        this.question_option_1_hindi = question_option_1_hindi;
    }

    public String getQuestion_option_2_hindi() {
        return question_option_2_hindi;
    }

    public void setQuestion_option_2_hindi(String question_option_2_hindi) {
        this.question_option_2_hindi = question_option_2_hindi;
    }

    public String getQuestion_option_3_hindi() {
        return question_option_3_hindi;
    }

    public void setQuestion_option_3_hindi(String question_option_3_hindi) {
        this.question_option_3_hindi = question_option_3_hindi;
    }

    public String getQuestion_option_4_hindi() {
        return question_option_4_hindi;
    }

    public void setQuestion_option_4_hindi(String question_option_4_hindi) {
        this.question_option_4_hindi = question_option_4_hindi;
    }
}
