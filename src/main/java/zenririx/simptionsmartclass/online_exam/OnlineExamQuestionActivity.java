/*
 * Runs a timed four-option exam screen in landscape. It posts to the exam server to load every
 * question of a paper into questionlist, shows one question at a time, and keeps each choice in
 * that question's model until the whole set is posted back. All navigation buttons go through
 * nextpage, which reads the checked option, writes a "|?|"-joined record into the current model
 * and calls GetQuestionNew to draw the question at Question_id. btn_color holds each question's
 * status for the jump dialog's CustomAdapter. GetAllQuestion must succeed first, because it fills
 * questionlist, sets total_question and starts the countdown, whose finish posts a final submit
 * through SaveDataNew.
 */
package zenririx.simptionsmartclass.online_exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class OnlineExamQuestionActivity extends AppCompatActivity {
    LinearLayout wholelayout1,wholelayout3;
    ScrollView wholelayout2;
    ProgressBar progressBar;
    RadioButton option1,option2,option3,option4;
    TextView questiontext,timer1;
    RadioButton radioButton;
    RadioGroup radiogroup;
    Button previous,savenext,questionjump,finalsubmit,save_data,next,clear,MarkReview;
    /**
     * Questions in server order; the question numbered Question_id sits at index Question_id-1, so
     * every read and write here subtracts one.
     */
    ArrayList<QuestionAddModel>questionlist;
    /**
     * Status string per question number, indexed by the number itself rather than number minus
     * one, so slot 0 is never read by the jump buttons. It is filled with 201 "DA" entries in
     * onCreate, overwritten from the server in GetAllQuestion and by "UA" or "SN" in nextpage, and
     * read by CustomAdapter to pick button colours.
     */
    ArrayList<String>btn_color;
    TextView getmedium;
    ArrayList<String>medium;
    QuestionDatabase db_question;
    Session session;
    Student_Session student_session;
    School_Session school_session;
    String getmediumvalue="",paper_code="";
    /**
     * Question_id is the 1-based number of the question on screen. Both nextpage and
     * GetQuestionNew change it.
     */
    int Question_id=1,selectedId;
 String get_time="",key=""; //start, resume or reset
    /**
     * total_question is kept as a string and parsed wherever a count is needed. GetAllQuestion
     * replaces the intent value with the length of the server's question array.
     */
    String question_no="",total_question="";
    String student_id,student_class,student_section;
    AlertDialog alertDialog,jumpDialog;
String base_url,api_url,database_name;
/**
 * radio_button_value is "A" to "D", or empty when no option counts as chosen. final_answer is
 * copied from the current question's answer field in GetQuestionNew and appended to every record
 * nextpage writes.
 */
String radio_button_value="",final_answer="";
    /**
     * Row numbers 1..ceil(total/5) for the jump dialog. They are built on the first opening only,
     * guarded by jump_activilty, and reused afterwards.
     */
    ArrayList<Integer>get_button_number;
/**
 * time_count is raised by one on each timer tick and reset to 0 whenever a question is drawn, so
 * it counts the ticks spent on the current question.
 */
int jump_activilty=0,time_count=0;
    /**
     * Built in SaveDataNew and read later by getParams when Volley builds the request body, which
     * is why it lives in a field rather than a local.
     */
    String update_info_server="";

    /**
     * Created in getcounter. It is cancelled on a successful final submit and when the user
     * confirms leaving.
     */
    CountDownTimer mCountDownTimer;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape. The jump rows of five buttons and the option layout
        // are laid out for it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.online_exam_question_activity);
        Log.e("fd", "helllo");
        Intent in=getIntent();
          questionlist=new ArrayList<>();
        // getExtras() must be non-null and carry key, total_time, total_question and paper_code.
        // key picks the request_type sent to the server.
        key=in.getExtras().getString("key");
        get_time=in.getExtras().getString("total_time");

      total_question=in.getExtras().getString("total_question");
      paper_code=in.getExtras().getString("paper_code");
        session=new Session(this);
        db_question = new QuestionDatabase(this);
        school_session = new School_Session(getApplicationContext());
        // api_path is the prefix for both server endpoints, and dbname is sent as database_name
        // with every request.
        HashMap<String, String> info = school_session.Get_Student_Data();
        base_url = info.get("api_path");
        database_name = info.get("dbname");
        student_session = new Student_Session(getApplicationContext());
        HashMap<String, String> info_student = student_session.Get_Student_Detail();
        student_id = info_student.get("student_id");
        student_class = info_student.get("student_class");
        student_section = info_student.get("Key_student_class_section");
        wholelayout1=findViewById(R.id.wholelayout1);
        wholelayout2=findViewById(R.id.wholelayout2);
        wholelayout3=findViewById(R.id.wholelayout3);
        progressBar=findViewById(R.id.progressbar);
        btn_color=new ArrayList<>();
        // Indices 0..200 give 201 slots, so question numbers 1 to 200 can be stored directly.
        for (int i=0;i<=200;i++){
            btn_color.add("DA");
        }
        Log.e("onCreate: ",key+" "+get_time+total_question );
        option1=findViewById(R.id.option1text);
        option2=findViewById(R.id.option2text);
        option3=findViewById(R.id.option3text);
        option4=findViewById(R.id.option4text);
        questiontext=findViewById(R.id.questiontext);
        previous=findViewById(R.id.previous);
        savenext=findViewById(R.id.savenext);
        questionjump=findViewById(R.id.questionjump);
        finalsubmit=findViewById(R.id.finalsubmit);
        save_data=findViewById(R.id.save_data);
        radiogroup=findViewById(R.id.radiogroup);
        clear=findViewById(R.id.clear);
        timer1=findViewById(R.id.timer1);
        get_button_number=new ArrayList<>();
      // "Yes" makes SaveDataNew leave for the summary screen on an ok result. The same path runs
      // when the timer finishes.
      finalsubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              SaveDataNew("Yes");

          }
      });

        // "No" posts the same data but keeps the user on this screen with a toast.
        save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveDataNew("No");

            }
        });
//to get all button link
        questionjump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and adapter are built on every click, but the row list is built
                // only once. Example: 12 questions give (12+4)/5 = 3 rows, numbered 1, 2 and 3.
                progressBar.setVisibility(View.VISIBLE);
                jumpDialog=new AlertDialog.Builder(OnlineExamQuestionActivity.this).create();
                View view=getLayoutInflater().inflate(R.layout.online_exam_question_button,null);
                ListView listView = (ListView)view.findViewById(R.id.buttonlist);
                if (jump_activilty==0) {
                    jump_activilty=1;
                    // (n+4)/5 is integer ceiling division. Exactly 5 questions give 1 row, and 11
                    // questions give 3 rows.
                    if (Integer.parseInt(total_question)<5){
                        get_button_number.add(1);
                    }else {
                        for (int z = 1; z <= (Integer.parseInt(total_question) + 4) / 5; z++) {
                            get_button_number.add(z);
                        }
                    }
                }
                CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(),get_button_number);
                listView.setAdapter(customAdapter);
                jumpDialog.setView(view);
                jumpDialog.show();

                progressBar.setVisibility(View.GONE);
            }
        });

        //to clear data
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextpage("clear");
            }
        });
        //to save and next data
        savenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage("savenext");
            }
        });
        next = findViewById(R.id.next);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage("previous");
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage("next");
            }
        });

        // The three branches send the matching request_type. Any other key sends no request, and
        // the layouts keep whatever visibility the layout file gives them.
        if (key.equalsIgnoreCase("start")){
            GetAllQuestion(paper_code,"start");
        }
        else if (key.equalsIgnoreCase("resume")){
            GetAllQuestion(paper_code,"resume");
        }
       else if (key.equalsIgnoreCase("reset")){
            GetAllQuestion(paper_code,"reset");
        }
    }



    /**
     * Every navigation button routes here with an action name. When no radio button is checked,
     * getCheckedRadioButtonId returns -1, no case matches, and radio_button_value keeps the value
     * GetQuestionNew restored for this question.
     */
    private void nextpage(String nextpage) {
        selectedId = radiogroup.getCheckedRadioButtonId();
// The timer text is read once, so every record written in this call carries the same reading.
String timer1_sync=timer1.getText().toString();
        radioButton = (RadioButton) findViewById(selectedId);
        switch (selectedId) {
            case R.id.option1text:
                radio_button_value = "A";
                Log.e("nextpage: ", "a");
                break;
            case R.id.option2text:
                radio_button_value = "B";
                Log.e("nextpage: ", "b");
                break;
            case R.id.option3text:
                radio_button_value = "C";
                Log.e("nextpage: ", "c");
                break;
            case R.id.option4text:
                radio_button_value = "D";
                Log.e("nextpage: ", "d");
                break;
        }


// "next" writes a record only when no option counts as chosen, marking the question "UA" with an
// empty answer. A checked but unsaved option is not stored. The number then wraps: with 10
// questions, 10 goes to 1 and 4 goes to 5.
if (nextpage.equalsIgnoreCase("next")) {
    String update_info; String timer_info;
    // The record layout is answer|?|status|?|ticks|?|answer field. With nothing chosen after 7
    // ticks and an answer field of "B", it reads "|?|UA|?|7|?|B".
    update_info=radio_button_value+"|?|"+"UA"+"|?|"+time_count+"|?|"+final_answer;
    // Example: timer text "12:5" on question 3 gives "12:5|?|3".
    timer_info=timer1_sync+"|?|"+Question_id;

    if (radio_button_value.equalsIgnoreCase("")){
        btn_color.set(Question_id,"UA");
        questionlist.get(Question_id-1).setSolving_method("UA");
        questionlist.get(Question_id-1).setQuestion_answer_given(radio_button_value);
        questionlist.get(Question_id-1).setUpdate_info(update_info);
        questionlist.get(Question_id-1).setTimer_info(timer_info);

    }
    Log.e("next1",questionlist.get(Question_id-1).getUpdate_info());
    if (Question_id==Integer.parseInt(total_question)) {
        Question_id = 1;
    }
    else {
        Question_id +=1;
    }
    GetQuestionNew(String.valueOf(Question_id));
}
else if (nextpage.equalsIgnoreCase("previous")){
    // At question 1 this branch does nothing, so no record is written and the screen stays.
    if (Question_id>1) {
        String update_info; String timer_info;
        update_info=radio_button_value+"|?|"+"UA"+"|?|"+time_count+"|?|"+final_answer;
        timer_info=timer1_sync+"|?|"+Question_id;

        if (radio_button_value.equalsIgnoreCase("")){
            btn_color.set(Question_id,"UA");
            questionlist.get(Question_id-1).setSolving_method("UA");
            questionlist.get(Question_id-1).setQuestion_answer_given(radio_button_value);
            questionlist.get(Question_id-1).setUpdate_info(update_info);
            questionlist.get(Question_id-1).setTimer_info(timer_info);

        }
        if (Question_id==1){
            Question_id = Integer.parseInt(total_question);
        }else {
            Question_id -=1;
        }
        GetQuestionNew(String.valueOf(Question_id));

    }
}
else if (nextpage.equalsIgnoreCase("clear")){
        // "clear" always stores "UA" with an empty answer, whatever is checked. Redrawing the same
        // question then unchecks the radios, because the stored answer is now empty.
        btn_color.set(Question_id,"UA");
        radio_button_value="";
        String update_info=radio_button_value+"|?|"+"UA"+"|?|"+time_count+"|?|"+final_answer;
        String timer_info=timer1_sync+"|?|"+Question_id;
        questionlist.get(Question_id-1).setSolving_method("UA");
        questionlist.get(Question_id-1).setQuestion_answer_given(radio_button_value);
        questionlist.get(Question_id-1).setUpdate_info(update_info);
        questionlist.get(Question_id-1).setTimer_info(timer_info);
        GetQuestionNew(String.valueOf(Question_id));

}else if (nextpage.equalsIgnoreCase("reload")){
    // Redraws the current question without writing any record.
    GetQuestionNew(String.valueOf(Question_id));
}

//save the selected option and move to the next question
else if (nextpage.equalsIgnoreCase("savenext")) {

    // Saving needs a chosen option, otherwise a toast is shown and Question_id stays the same.
    if (radio_button_value.equalsIgnoreCase("")){
        Toast.makeText(OnlineExamQuestionActivity.this,"Please Select an Option",Toast.LENGTH_SHORT).show();
    }else {
        // Example: choosing C on question 4 after 20 ticks, with an answer field of "C", stores
        // "C|?|SN|?|20|?|C". It then advances with the same wrap-around as "next".
        btn_color.set(Question_id, "SN");
        Log.e("nextpage: ", "SN");
        String update_info = radio_button_value + "|?|" + "SN" + "|?|" + time_count + "|?|" + final_answer;
        String timer_info = timer1_sync + "|?|" + Question_id;
        Log.e("nextpage_sn: ", update_info);
        questionlist.get(Question_id - 1).setSolving_method("SN");
        questionlist.get(Question_id - 1).setQuestion_answer_given(radio_button_value);
        questionlist.get(Question_id - 1).setUpdate_info(update_info);
        questionlist.get(Question_id - 1).setTimer_info(timer_info);
        if (Question_id == Integer.parseInt(total_question)) {
            Question_id = 1;
        } else {
            Question_id += 1;
        }
        GetQuestionNew(String.valueOf(Question_id));
    }
}
    }
    /**
     * The three layouts are hidden while posting, so no further taps reach the question. The loop
     * joins every model as "|--|" + question id + "|++|" + record, for example
     * "|--|1|++|A|?|SN|?|5|?|A|--|2|++|...". It reads total_question entries, so questionlist must
     * already be loaded.
     */
    private void SaveDataNew(final String submit_final_server) {
        progressBar.setVisibility(View.VISIBLE);
        wholelayout1.setVisibility(View.GONE);
        wholelayout2.setVisibility(View.GONE);
        wholelayout3.setVisibility(View.GONE);
        update_info_server="";
        for (int x=0;x<Integer.parseInt(total_question);x++){
            update_info_server=update_info_server+"|--|"+questionlist.get(x).getQuestion_id()+"|++|"+questionlist.get(x).getUpdate_info();
        }
    // The endpoint path is a string resource appended to the school's api_path.
    String save_question_url = base_url + getString(R.string.save_question_new);
    Log.e("SaveData: ", save_question_url);
    Log.e("SaveData: ", update_info_server);
    StringRequest stringRequest = new StringRequest(Request.Method.POST, save_question_url,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("onResponse: ", response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // On an ok result the layouts return. For "No" only a toast follows; for
                        // "Yes" the timer stops, Summery_list_Activity opens with paper_code, and
                        // finish() removes this screen from the back stack.
                        if (jsonObject.getString("result").equalsIgnoreCase("ok")){
                            progressBar.setVisibility(View.GONE);
                            wholelayout1.setVisibility(View.VISIBLE);
                            wholelayout2.setVisibility(View.VISIBLE);
                            wholelayout3.setVisibility(View.VISIBLE);
                            if (submit_final_server.equalsIgnoreCase("No")) {
                                Toast.makeText(OnlineExamQuestionActivity.this, "Successfully Saved...", Toast.LENGTH_SHORT).show();
                            }
                            else {

                                progressBar.setVisibility(View.GONE);
                                if (mCountDownTimer!=null){
                                    mCountDownTimer.cancel();
                                }
                                Toast.makeText(OnlineExamQuestionActivity.this, "SuccessFully Submitted", Toast.LENGTH_SHORT).show();
                                Intent in = new Intent(getApplicationContext(), Summery_list_Activity.class);
                                in.putExtra("paper_code", paper_code);
                                startActivity(in);
                                finish();
                            }
                        }
                        else {

                            // A result other than ok just restores the screen without a message.
                            progressBar.setVisibility(View.GONE);
                            wholelayout1.setVisibility(View.VISIBLE);
                            wholelayout2.setVisibility(View.VISIBLE);
                            wholelayout3.setVisibility(View.VISIBLE);
                        }



                    } catch (JSONException e) {
                        // A reply that is not valid JSON also restores the screen, so the user can
                        // try again.
                        progressBar.setVisibility(View.GONE);
                        wholelayout1.setVisibility(View.VISIBLE);
                        wholelayout2.setVisibility(View.VISIBLE);
                        wholelayout3.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any Volley failure, including a timeout after the retries, restores the screen and
            // shows a toast.
            progressBar.setVisibility(View.GONE);
            wholelayout1.setVisibility(View.VISIBLE);
            wholelayout2.setVisibility(View.VISIBLE);
            wholelayout3.setVisibility(View.VISIBLE);
            Toast.makeText(OnlineExamQuestionActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }) {
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Volley calls getParams when it builds the body, after SaveDataNew has returned. That
            // is why it reads the update_info_server field and the timer text at send time.
            Log.e("getTimeinfo: ",  OnlineExamQuestionActivity.this.update_info_server);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("paper_code", paper_code);
            params.put("student_id", student_id);
            params.put("update_info",  OnlineExamQuestionActivity.this.update_info_server);
            // The same layout as the per-question timer_info: the current timer text, then the
            // question number.
            params.put("time_info", timer1.getText().toString() + "|?|" + Question_id);
            params.put("student_class", student_class);
            params.put("student_section", student_section);
            params.put("database_name", database_name);
            params.put("submit_final_server",submit_final_server);
            return params;
        }
    };
        // Each attempt may wait 150000 ms (150 seconds) before Volley's default retry count and
        // backoff multiplier apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(150000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue= Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
}

    //get the question to attempt question
    private void GetQuestionNew(String question_id) {

        // The question arrives as text, so the jump buttons can pass their labels. "7" sets
        // Question_id to 7 and draws questionlist index 6.
        Question_id=Integer.valueOf(question_id);
        radiogroup.setVisibility(View.VISIBLE);
        // clearCheck removes the previous question's selection before the stored answer is
        // restored below. Resetting time_count starts this question's tick count from zero.
        radiogroup.clearCheck();
        time_count=0;

        String questionHtml = questionlist.get(Question_id - 1).getQuestion_english();
        // From API 24 fromHtml takes a mode flag; older devices use the two-argument form. In
        // both, an HtmlImageGetter bound to the target view is handed the source of each img tag
        // in the question HTML.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            questiontext.setText(Html.fromHtml(questionHtml, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(OnlineExamQuestionActivity.this, questiontext), null));
        } else{
            Log.e("GetQuestionNew: ","welcome");
            questiontext.setText(Html.fromHtml(questionHtml, new HtmlImageGetter(OnlineExamQuestionActivity.this, questiontext), null));
        }

        // The four options follow the same API branch as the question text, each with its own
        // image getter tied to its own radio button.
        String questionOption_1_text = questionlist.get(Question_id - 1).getQuestion_option_1_english();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            option1.setText(Html.fromHtml(questionOption_1_text, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(OnlineExamQuestionActivity.this, option1), null));
        } else{
            option1.setText(Html.fromHtml(questionOption_1_text, new HtmlImageGetter(OnlineExamQuestionActivity.this, option1), null));
        }


        String questionOption_2_text = questionlist.get(Question_id - 1).getQuestion_option_2_english();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            option2.setText(Html.fromHtml(questionOption_2_text, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(OnlineExamQuestionActivity.this, option2), null));
        } else{
            option2.setText(Html.fromHtml(questionOption_2_text, new HtmlImageGetter(OnlineExamQuestionActivity.this, option2), null));
        }

        String questionOption_3_text = questionlist.get(Question_id - 1).getQuestion_option_3_english();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            option3.setText(Html.fromHtml(questionOption_3_text, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(OnlineExamQuestionActivity.this, option3), null));
        } else{
            option3.setText(Html.fromHtml(questionOption_3_text, new HtmlImageGetter(OnlineExamQuestionActivity.this, option3), null));
        }

        String questionOption_4_text = questionlist.get(Question_id - 1).getQuestion_option_4_english();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            option4.setText(Html.fromHtml(questionOption_4_text, Html.FROM_HTML_MODE_COMPACT, new HtmlImageGetter(OnlineExamQuestionActivity.this, option4), null));
        } else{
            option4.setText(Html.fromHtml(questionOption_4_text, new HtmlImageGetter(OnlineExamQuestionActivity.this, option4), null));
        }

        //check the option already given

        final_answer= questionlist.get(Question_id - 1).getQuestion_answer();
        // Restores any answer already given, so a later "savenext" without touching the radios
        // saves it again. Any value other than A to D, including empty, leaves nothing checked and
        // radio_button_value empty.
        switch (questionlist.get(Question_id-1).getQuestion_answer_given()){
            case "A":
                radio_button_value = "A";
                option1.setChecked(true);
                Log.e("nextpage: ", "a");
                break;
            case "B":
                radio_button_value = "B";
                option2.setChecked(true);
                Log.e("nextpage: ", "b");
                break;
            case "C":
                radio_button_value = "C";
                option3.setChecked(true);
                Log.e("nextpage: ", "c");
                break;
            case "D":
                radio_button_value = "D";
                option4.setChecked(true);
                Log.e("nextpage: ", "d");
                break;
            default:
                radio_button_value = "";

                break;
        }

        // The save-and-next button shows the save_next colour once this question is saved as "SN",
        // and red for any other status.
        if (questionlist.get(Question_id-1).getSolving_method().equalsIgnoreCase("SN")){
            savenext.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.save_next)));
        }
        else {
            savenext.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.red_color)));
        }

    }
    /**
     * Posts the paper and student details with request_type. On an ok result it takes start_time
     * into get_time and the resume point into Question_id, appends one model per entry of
     * question_info, copies each btn_color by question number, then draws the question and starts
     * the timer.
     */
    private void GetAllQuestion(final String paper_code, final String request_type) {
        String get_question_all = base_url + getString(R.string.get_question_all);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, get_question_all,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // A result other than ok changes nothing here, so the progress bar
                            // stays visible.
                            if (jsonObject.getString("result").equalsIgnoreCase("ok")){
                                get_time=jsonObject.getString("start_time");
                                Question_id=Integer.parseInt(jsonObject.getString("question_id"));

                                JSONArray jsonArray=jsonObject.getJSONArray("question_info");
                                // The question count comes from the array length, replacing the
                                // value from the intent.
                                total_question= String.valueOf(jsonArray.length());
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jo=jsonArray.getJSONObject(i);
                                    QuestionAddModel addModel=new QuestionAddModel();
                                    addModel.setQuestion_id(jo.getString("question_s_no"));
                                    addModel.setQuestion_english(jo.getString("question"));
                                    addModel.setQuestion_option_1_english(jo.getString("question_option1"));
                                    addModel.setQuestion_option_2_english(jo.getString("question_option2"));
                                    addModel.setQuestion_option_3_english(jo.getString("question_option3"));
                                    addModel.setQuestion_option_4_english(jo.getString("question_option4"));
                                    addModel.setQuestion_answer(jo.getString("answer"));
                                    addModel.setQuestion_answer_given(jo.getString("question_answered"));
                                    addModel.setSolving_method(jo.getString("question_status"));
                                    addModel.setUpdate_info(jo.getString("update_info"));
                                    //to set the color accordingly
                                    btn_color.set(Integer.parseInt(jo.getString("question_s_no")),jo.getString("btn_color"));

                                    // Models are appended, so each question lands at the index its
                                    // position in the array gives.
                                    questionlist.add(addModel);
                                }
                                progressBar.setVisibility(View.GONE);
                                wholelayout1.setVisibility(View.VISIBLE);
                                wholelayout2.setVisibility(View.VISIBLE);
                                wholelayout3.setVisibility(View.VISIBLE);
                              // The question must be drawn after questionlist is filled, and
                              // getcounter must run after get_time has been set from the server.
                              GetQuestionNew(String.valueOf(Question_id));
                              getcounter();
                            }

                        } catch (JSONException e) {
                            // A malformed reply hides the progress bar and asks the user to retry.
                            // The layouts are not shown.
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(OnlineExamQuestionActivity.this, "Failed Try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure hides the progress bar, leaves the layouts unchanged, and
                // shows a toast.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(OnlineExamQuestionActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("paper_code", paper_code);
                params.put("question_no", question_no);
                params.put("student_id", student_id);
                params.put("student_class", student_class);
                params.put("student_section", student_section);
                params.put("database_name", database_name);
                params.put("request_type",request_type);
                return params;
            }
        };
        // A new request queue is created for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    //custom made full screen
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dialogs and toasts can take window focus. Each time focus comes back, the full-screen
        // flags are applied again.
        if (hasFocus) {
            hideSystemUI();
        }
    }
    private void hideSystemUI() {
        // IMMERSIVE, together with the two hide flags, hides the status and navigation bars. The
        // LAYOUT flags keep the content sized as if the bars were gone, so it does not shift when
        // they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE|
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        );
    }
    /**
     * Keeps the layout flags but drops the hide flags, which lets the bars show again.
     */
    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    //custom made full screen end


    public void getcounter() {

        // Only the first two colon-separated fields are read. total = hours*60 + minutes is
        // multiplied by 1000 as milliseconds, so "1:30" gives 90 and a 90000 ms countdown.
        String[] split =get_time.split(":");
        int hours=Integer.valueOf(split[0]);
        int minutes=Integer.valueOf(split[1]);
        int total = hours * 60 + minutes;
        int multiplied=total*1000;
        mCountDownTimer=new CountDownTimer(multiplied,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is shown as minutes:seconds without zero padding, so 65000 ms
                // reads "1:5". Each 1000 ms tick also raises time_count.
                long secs = millisUntilFinished / 1000;
                int minutes = (int) (secs / 60);
                int seconds = (int) (secs % 60);
                String t = String.valueOf(minutes) + ":" + String.valueOf(seconds);
               time_count+=1;
                timer1.setText(t);
            }

            @Override
            public void onFinish() {
                // When time runs out, the final submit is posted automatically, just as with the
                // submit button.
                SaveDataNew("Yes");
            }
        };
        mCountDownTimer.start();

    }
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OnlineExamQuestionActivity.this);

        alertDialogBuilder.setMessage("Are you sure, Do You Want To Exit ");

        alertDialogBuilder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mCountDownTimer!=null){
                            mCountDownTimer.cancel();
                        }

                            Intent intent = new Intent(OnlineExamQuestionActivity.this, OnlineExamDashboard.class);
                            startActivity(intent);

                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Adapter for the jump dialog's list. Row i shows five buttons for questions offset+1 to
     * offset+5, where offset = (getlist[i]-1)*5, coloured from btn_color. Tapping a button draws
     * that question directly, without recording the current selection.
     */
    class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<Integer>getlist;
        LayoutInflater layoutInflater;
        public CustomAdapter(Context context,ArrayList<Integer>getlist)  {
            this.context= context;
            this.getlist=getlist;
            layoutInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return getlist.size();
        }

        @Override
        public Object getItem(int i) {
            // The position itself serves as both the item and its id. Nothing in the shown code
            // reads them.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the recycled view is not reused.
            view = layoutInflater.inflate(R.layout.online_exam_jump_button_item,null,false);
            final Button button5=view.findViewById(R.id.button5);
            final Button button1=view.findViewById(R.id.button1);
            final Button button2=view.findViewById(R.id.button2);
            final Button button3=view.findViewById(R.id.button3);
            final Button button4=view.findViewById(R.id.button4);

            // Example: row number 3 gives offset 10 and buttons 11 to 15. With 12 questions,
            // buttons 13 to 15 are hidden by the checks below, while button 1 of a row is never
            // hidden.
            int offset=(getlist.get(i)-1)*5;
            int one=offset+1;
            final int two=offset+2;
            final int three=offset+3;
            final int four=offset+4;
            int five=offset+5;
            button1.setText(String.valueOf(one));
            button2.setText(String.valueOf(two));
            button3.setText(String.valueOf(three));
            button4.setText(String.valueOf(four));
            button5.setText(String.valueOf(five));
            int total=Integer.parseInt(total_question);
            button2.setVisibility(two<=total?View.VISIBLE:View.GONE);
            button3.setVisibility(three<=total?View.VISIBLE:View.GONE);
            button4.setVisibility(four<=total?View.VISIBLE:View.GONE);
            button5.setVisibility(five<=total?View.VISIBLE:View.GONE);
            // All five statuses are read even for hidden buttons. Because btn_color has 201 slots,
            // numbers up to 200 can be read.
            String one_color= String.valueOf(btn_color.get(one));
            String two_color= String.valueOf(btn_color.get(two));
            String three_color= String.valueOf(btn_color.get(three));
            String four_color= String.valueOf(btn_color.get(four));
            String five_color= String.valueOf(btn_color.get(five));
            Log.e("getView: ",one_color);
            // "UA" and "SN" (any case) map to their own colour resources. Every other value,
            // including the starting "DA", gets the DA colour.
            if (one_color.equalsIgnoreCase("UA")){
                button1.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.UA)));
            }
            else if (one_color.equalsIgnoreCase("SN")){
                button1.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.SN)));
            }
            else{
                button1.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.DA)));
            }

            if (two_color.equalsIgnoreCase("UA")){
                button2.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.UA)));
            }
            else if (two_color.equalsIgnoreCase("SN")){
                button2.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.SN)));
            }
            else{
                button2.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.DA)));
            }

            if (three_color.equalsIgnoreCase("UA")){
                button3.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.UA)));
            }
            else if (three_color.equalsIgnoreCase("SN")){
                button3.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.SN)));
            }
            else{
                button3.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.DA)));
            }

            if (four_color.equalsIgnoreCase("UA")){
                button4.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.UA)));
            }
            else if (four_color.equalsIgnoreCase("SN")){
                button4.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.SN)));
            }
            else{
                button4.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.DA)));
            }

            if (five_color.equalsIgnoreCase("UA")){
                button5.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.UA)));
            }
            else if (five_color.equalsIgnoreCase("SN")){
                button5.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.SN)));
            }
            else{
                button5.setBackgroundColor((getApplicationContext().getResources().getColor(R.color.DA)));
            }
            // The label text is parsed back into the question number by GetQuestionNew, so the
            // label must stay a plain number. The dialog is closed after the question is drawn.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetQuestionNew(button1.getText().toString());
                    jumpDialog.cancel();
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetQuestionNew(button2.getText().toString());
                    jumpDialog.cancel();
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetQuestionNew(button3.getText().toString());
                    jumpDialog.cancel();
                }
            });

            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetQuestionNew(button4.getText().toString());
                    jumpDialog.cancel();
                }
            });

            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GetQuestionNew(button5.getText().toString());
                    jumpDialog.cancel();
                }
            });
            return view;
        }
    }
}
