/*
 * Shows a fixed set of thirteen class cards, from pre-school to twelfth, for the important-videos
 * section. Each card's click listener opens SubjectList with a hard-coded class_name extra, and
 * the cards differ only in that string. This activity is not finished when a card opens
 * SubjectList. Its back key goes to DashoardActivity and finishes.
 */
package zenririx.simptionsmartclass.important_videos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.R;

public class ImportantVideosActivity extends AppCompatActivity {
    private Context context;
 /**
  * One card per class. Each id looked up below must exist in important_videos_class_list, or
  * findViewById returns null and setting its listener throws.
  */
 CardView pre_school,first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth,eleventh,twelfth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_videos_class_list);
        pre_school=findViewById(R.id.pre_school);
        first=findViewById(R.id.first);
        second=findViewById(R.id.second);
        third=findViewById(R.id.third);
        fourth=findViewById(R.id.fourth);
        fifth=findViewById(R.id.fifth);
        sixth=findViewById(R.id.sixth);
        seventh=findViewById(R.id.seventh);
        eighth=findViewById(R.id.eighth);
        ninth=findViewById(R.id.ninth);
        tenth=findViewById(R.id.tenth);
        eleventh=findViewById(R.id.eleventh);
        twelfth=findViewById(R.id.twelfth);
        // Sends the literal PreSchool as class_name; the receiving screen gets exactly this text.
        pre_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","PreSchool");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Same as the pre-school card, with class_name First; the eleven cards after it follow the
        // same pattern with their own string.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","First");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Second");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Third");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Fourth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        fifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Fifth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        sixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Sixth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        seventh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Seventh");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        eighth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                // The eighth card sends Eights, spelled this way, so whatever matches on
                // class_name must expect that exact string.
                intent.putExtra("class_name","Eights");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ninth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Ninth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        tenth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Tenth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        eleventh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                intent.putExtra("class_name","Eleventh");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        twelfth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(ImportantVideosActivity.this, SubjectList.class);
                // The last card sends Twelfth; no card covers any class beyond it.
                intent.putExtra("class_name","Twelfth");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }
    /**
     * Starts DashoardActivity and finishes, rather than returning to whatever screen opened this
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), DashoardActivity.class);
        startActivity(i);
        finish();
    }
}
