/*
 * Loads one homework item for the signed-in student, shows its text, any teacher reply, the
 * student's earlier answer and up to six download links, and saves an edited text answer back to
 * the server. onCreate reads the homework id from the launching intent and the school and student
 * values from their session stores, wires the buttons, and only then calls GetHomeWork_Detail.
 * That fetch and savehomework both go through one static Volley queue, and each shows the shared
 * progress dialog and dismisses it on every response or error path. A successful save, the back
 * key and go_to_back all open HomeworkSubjectList and finish this screen.
 */
package zenririx.simptionsmartclass.homework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.SchoolDashboard.School_Session;
import zenririx.simptionsmartclass.Session;
import zenririx.simptionsmartclass.StudentApp.Dialog;
import zenririx.simptionsmartclass.StudentApp.Student_Session;

public class HomeworkAnswerActivity extends AppCompatActivity {
    ProgressBar progressBar;
    Session session;
    /**
     * One upload button per attachment slot; each opens HomeworkAnswerFileUpload tagged with its
     * slot name, "file1" to "file6".
     */
    Button submit_button,file_upload1,file_upload2,file_upload3,file_upload4,file_upload5,file_upload6;
    /**
     * Identifies the homework on the server; it comes from the "homework_id" intent extra and is
     * sent with the fetch, the save and every upload launch.
     */
    String homework_id;
    /**
     * Filled once in onCreate from the student and school sessions, then sent unchanged with both
     * the detail request and the save request.
     */
    String student_id,student_class,student_section,database_name;
    String base_url;

    /**
     * Each file_download view shows "File Download" and becomes clickable when its matching flag
     * is "Yes", otherwise it shows "No File".
     */
    private TextView homework_content,teacher_reply,file_download1,file_download2,file_download3,file_download4,file_download5,file_download6;
    EditText editText;
    String api_url;
    School_Session school_session;
    Student_Session student_session;
    Dialog dialog;

    /**
     * Kept in fields rather than locals, so each download listener reads the link when it is
     * clicked, not when it was attached.
     */
    String homework_file1_link,homework_file2_link,homework_file3_link,homework_file4_link,homework_file5_link,homework_file6_link;

    String student_name;
    /**
     * Created from the application context, so the static queue holds no reference to a finished
     * activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_answer_activity);
        session=new Session(this);
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        homework_content=(TextView)findViewById(R.id.homework_content);
        teacher_reply=(TextView)findViewById(R.id.teacher_reply);
        editText=(EditText)findViewById(R.id.editText);
        file_download1=(TextView)findViewById(R.id.file_download1);
        file_download2=(TextView)findViewById(R.id.file_download2);
        file_download3=(TextView)findViewById(R.id.file_download3);
        file_download4=(TextView)findViewById(R.id.file_download4);
        file_download5=(TextView)findViewById(R.id.file_download5);
        file_download6=(TextView)findViewById(R.id.file_download6);
        file_upload1=(Button) findViewById(R.id.file_upload1);
        file_upload2=(Button) findViewById(R.id.file_upload2);
        file_upload3=(Button) findViewById(R.id.file_upload3);
        file_upload4=(Button) findViewById(R.id.file_upload4);
        file_upload5=(Button) findViewById(R.id.file_upload5);
        file_upload6=(Button) findViewById(R.id.file_upload6);
        submit_button=(Button) findViewById(R.id.submit_button);

        // The screen cannot work without the "homework_id" extra, because every request below is
        // keyed on it.
        Bundle extra=getIntent().getExtras();
        homework_id=extra.getString("homework_id");

        // "api_path" is the server prefix joined with the string resources for both requests, and
        // "dbname" picks the school database on the server.
        school_session=new School_Session(getApplicationContext());
        HashMap<String ,String>school=school_session.Get_Student_Data();
        base_url=school.get("api_path");
        database_name=school.get("dbname");

        // The section value is stored under "Key_student_class_section", unlike the other two
        // student keys.
        student_session=new Student_Session(getApplicationContext());
        HashMap<String,String>student=student_session.Get_Student_Detail();
        student_id=student.get("student_id");
        student_class=student.get("student_class");
        student_section=student.get("Key_student_class_section");

        // Saving sends only the typed text; attached files travel through the upload screen, not
        // through this request.
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savehomework();
            }
        });
        // The upload screen is started with no result expected, and the detail fetch runs only
        // from onCreate, so these labels are not refreshed while this screen stays alive.
        file_upload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file1");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        file_upload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file2");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        file_upload3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file3");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        file_upload4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file4");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        file_upload5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file5");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        file_upload6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),HomeworkAnswerFileUpload.class);
                intent.putExtra("photo_type","file6");
                intent.putExtra("homework_id",homework_id);
                startActivity(intent);
            }
        });
        // Must be created before GetHomeWork_Detail, which shows this dialog as its first step.
        dialog=new Dialog(HomeworkAnswerActivity.this);

        GetHomeWork_Detail();
    }

    /**
     * Sends the five form parameters from getParams as a POST and expects JSON with a "result"
     * field and, when it is "ok", a "data_info" array that fills the views.
     */
    private void GetHomeWork_Detail() {
            dialog.Show_Progress_Dialog();
        String url= base_url+getString(R.string.homework_detail);
        Log.e("onResponse: ",url );
        StringRequest stringRequest=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ",response );
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A reply with no "result" key throws JSONException and ends in the catch
                    // block below, which only dismisses the dialog.
                    String result=jsonObject.getString("result");
                    if(result.equalsIgnoreCase("ok")) {
                        // The dialog is dismissed before the rows are parsed, so a parse failure
                        // partway through leaves it already closed.
                        dialog.Cancel_Progress_Dialog();
                        JSONArray jsonArray=jsonObject.getJSONArray("data_info");
                        // Each row writes to the same views, so if the array holds several rows
                        // the last one decides what is shown; an empty array leaves the layout as
                        // inflated.
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject object=jsonArray.getJSONObject(i);
                                homework_content.setText("Homework: "+object.getString("homework"));
                            // Android's org.json getString returns the text "null" for a JSON
                            // null, so both that and a literal "null" leave the reply view
                            // untouched.
                            if(object.getString("teacher_reply").equalsIgnoreCase("null")) {
                            }
                            else {
                                teacher_reply.setText("Teacher Reply: "+object.getString("teacher_reply"));
                                teacher_reply.setVisibility(View.VISIBLE);
                            }
                            // Pre-fills the editor with the student's previously sent answer, so a
                            // new save submits the edited full text. No answer yet (JSON null)
                            // leaves it empty.
                            editText.setText(object.isNull("homework_student")?"":object.getString("homework_student"));
                            // A slot counts as present only when its flag equals "Yes", ignoring
                            // case; "yes" qualifies, while "Y" or "1" shows "No File".
                            final String file1_flag=object.getString("homework_file1");
                            final String file2_flag=object.getString("homework_file2");
                            final String file3_flag=object.getString("homework_file3");
                            final String file4_flag=object.getString("homework_file4");
                            final String file5_flag=object.getString("homework_file5");
                            final String file6_flag=object.getString("homework_file6");

                            // All six link keys must exist in each row even when the flag is not
                            // "Yes", otherwise getString throws and the remaining views stay
                            // unset.
                            homework_file1_link=object.getString("homework_file1_link");
                            homework_file2_link=object.getString("homework_file2_link");
                            homework_file3_link=object.getString("homework_file3_link");
                            homework_file4_link=object.getString("homework_file4_link");
                            homework_file5_link=object.getString("homework_file5_link");
                            homework_file6_link=object.getString("homework_file6_link");

                            // With homework_file1 set to "YES", this branch labels the first view
                            // and attaches a listener that opens homework_file1_link in whatever
                            // app handles ACTION_VIEW for that URI.
                            if(file1_flag.equalsIgnoreCase("Yes")) {
                                file_download1.setText("File Download");
                                file_download1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("link: ",homework_file1_link );
                                        Uri uri = Uri.parse(homework_file1_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        // NEW_TASK is added although the intent is started from
                                        // the activity itself, so the viewer opens in its own
                                        // task.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                // No listener is attached here, so tapping a "No File" view does
                                // nothing unless an earlier row had attached one.
                                file_download1.setText("No File");
                            }
                            if(file2_flag.equalsIgnoreCase("Yes")) {
                                file_download2.setText("File Download");
                                file_download2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("link: ",homework_file2_link );
                                        Uri uri = Uri.parse(homework_file2_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                file_download2.setText("No File");
                            }
                            if(file3_flag.equalsIgnoreCase("Yes")) {
                                file_download3.setText("File Download");
                                file_download3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(homework_file3_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                file_download3.setText("No File");
                            }
                            if(file4_flag.equalsIgnoreCase("Yes")) {
                                file_download4.setText("File Download");
                                file_download4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(homework_file4_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                file_download4.setText("No File");
                            }
                            if(file5_flag.equalsIgnoreCase("Yes")) {
                                file_download5.setText("File Download");
                                file_download5.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(homework_file5_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                file_download5.setText("No File");
                            }
                            if(file6_flag.equalsIgnoreCase("Yes")) {
                                file_download6.setText("File Download");
                                file_download6.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(homework_file6_link);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        HomeworkAnswerActivity.this.startActivity(intent);
                                    }
                                });
                            }
                            else {
                                file_download6.setText("No File");
                            }
                        }
                    }
                    else
                    {
                            dialog.Cancel_Progress_Dialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.Cancel_Progress_Dialog();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> pass=new HashMap<>();
                pass.put("homework_id",homework_id);
                pass.put("student_id",student_id);
                pass.put("student_class",student_class);
                pass.put("student_section",student_section);
                pass.put("database_name",database_name);
                return pass;
            }
        };
        // One request queue, kept for the process, serves every call of this screen.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the edited answer with a JSON request whose fields all go in the URL query, and on an
     * "ok" result returns to the subject list.
     */
    private void savehomework() {
        dialog.Show_Progress_Dialog();
        String url= null;
        try {
            // The resource string must end where the database name value starts, because the name
            // is appended with no key; only the answer text is URL-encoded, so "a b&c" is sent as
            // "a+b%26c", while the id and class values go in raw.
            url = base_url+getString(R.string.homework_save)+database_name+"&student_id="+student_id+"&student_class="+student_class+"&student_section="+student_section+"&homework_id="+homework_id+"&homework="+ URLEncoder.encode(editText.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch does not run in practice; if it did,
            // url would stay null.
            e.printStackTrace();
        }
        Log.e("savehomework: ",url );
        // The body is null, so the POST carries no payload and the server receives everything from
        // the query string.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("onResponse: ", response.toString());
                try {
                    String result=response.getString("result");
                    Log.e("onResponse: ", result);
                    // Only "ok" in any letter case counts as saved; any other value shows the
                    // retry toast and keeps the screen open with the text intact.
                    if(result.equalsIgnoreCase("ok"))
                    {
                        Toast.makeText(HomeworkAnswerActivity.this,"Your Homework is Successfully Saved.",Toast.LENGTH_SHORT).show();
                        dialog.Cancel_Progress_Dialog();
                        // The list screen is started fresh and this one finished, so returning
                        // does not land back on the edited answer.
                        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Toast.makeText(HomeworkAnswerActivity.this,"Failed Try again",Toast.LENGTH_SHORT).show();
                        dialog.Cancel_Progress_Dialog();
                    }
                } catch (JSONException e) {
                    // A response without "result" closes the dialog silently, without either
                    // toast.
                    e.printStackTrace();
                    dialog.Cancel_Progress_Dialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.Cancel_Progress_Dialog();
            }
        });
        // The first attempt waits up to 150000 ms. With Volley's default single retry and a
        // backoff multiplier of 1, the retry's timeout doubles to 300000 ms, so a save can take up
        // to about 450 seconds before the error listener runs.
        int socketTimeout = 150000; //150 seconds
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
        startActivity(intent);
        finish();
    }
    /**
     * Public with a single View parameter, the shape Android needs for a method named in a
     * layout's onClick attribute; it repeats the back-key navigation.
     */
    public void go_to_back(View view) {
        Intent intent=new Intent(getApplicationContext(),HomeworkSubjectList.class);
        startActivity(intent);
        finish();
    }
}
