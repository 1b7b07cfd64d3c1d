/*
 * Simulates a chat from seven canned prompts. Tapping a prompt appends two rows to the shared
 * models list: the prompt's own text, then a fixed reply. It then tells the adapter to redraw. The
 * "Revision" view empties the list. The call and video icons open the incoming-call screen, and
 * the extra they pass picks which call screen follows an accept.
 */
package app.croma.hotcallprank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.croma.hotcallprank.adapters.ChatAdapter;
import app.croma.hotcallprank.models.ChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityActivity extends AppCompatActivity {
    /**
     * Views tv1 to tv7 are the tappable prompts, and each one's text becomes a chat row.
     * tvRevision resets the conversation.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tvRevision;
    RecyclerView recyclerViewChat;
    ChatAdapter adapter;
    /**
     * This list is handed to ChatAdapter, and every handler below adds to it or clears it before
     * notifying the adapter.
     */
    List<ChatModel> models;
    ImageView imgVideo,imgCall;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_activity);
        tv1 = findViewById(R.id.tvChat01);
        tv2 = findViewById(R.id.tvChat02);
        tv3 = findViewById(R.id.tvChat03);
        tv4 = findViewById(R.id.tvChat04);
        tv5 = findViewById(R.id.tvChat05);
        tv6 = findViewById(R.id.tvChat06);
        tv7 = findViewById(R.id.tvChat07);
        tvRevision = findViewById(R.id.tvChatRevision);
        recyclerViewChat = findViewById(R.id.recyclerChat);
        imgCall = findViewById(R.id.imgCallChat);
        imgVideo = findViewById(R.id.imgVideoCallChat);
        recyclerViewChat.setLayoutManager(new LinearLayoutManager(ChatActivityActivity.this));
        // Tells RecyclerView that changes to the adapter's contents don't change the view's own
        // size, so it need not re-measure the view.
        recyclerViewChat.setHasFixedSize(true);
        models = new ArrayList<>();
        adapter = new ChatAdapter(models);
        recyclerViewChat.setAdapter(adapter);
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityActivity.this, CallComingActivity.class);
                // "audio" makes an accept in CallComingActivity open AudioCallActivity.
                intent.putExtra("COMING_FROM","audio");
                startActivity(intent);
            }
        });
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivityActivity.this, CallComingActivity.class);
                // "video" makes an accept in CallComingActivity open VideoCallActivity.
                intent.putExtra("COMING_FROM","video");
                startActivity(intent);
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A prompt row has 0 as its third argument and the reply has 1. Taps are not
                // deduplicated, so tapping the same prompt twice adds four rows.
                models.add(new ChatModel(tv1.getText().toString(),1,0));
                models.add(new ChatModel("Hello dear",2,1));
                // notifyDataSetChanged rebinds every row. Without it, the rows just added would
                // not appear.
                adapter.notifyDataSetChanged();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument rises by one per row across the first six prompts, from 1
                // for tv1's row to 12 for tv6's reply.
                models.add(new ChatModel(tv2.getText().toString(),3,0));
                models.add(new ChatModel("I am fine!",4,1));
                adapter.notifyDataSetChanged();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                models.add(new ChatModel(tv3.getText().toString(),5,0));
                models.add(new ChatModel("My name is Sophia",6,1));
                adapter.notifyDataSetChanged();
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                models.add(new ChatModel(tv4.getText().toString(),7,0));
                models.add(new ChatModel("I am 22 years old",8,1));
                adapter.notifyDataSetChanged();
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                models.add(new ChatModel(tv5.getText().toString(),9,0));
                models.add(new ChatModel("I am also glad to meet you",10,1));
                adapter.notifyDataSetChanged();
            }
        });
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                models.add(new ChatModel(tv6.getText().toString(),11,0));
                models.add(new ChatModel("I am from India",12,1));
                adapter.notifyDataSetChanged();
            }
        });
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the others, tv7 reuses second-argument values 1 and 2, the same as tv1's
                // pair.
                models.add(new ChatModel(tv7.getText().toString(),1,0));
                models.add(new ChatModel("Love you too my dear!",2,1));
                adapter.notifyDataSetChanged();
            }
        });
        tvRevision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing must be followed by a notify, or the view keeps showing rows the list
                // no longer holds.
                models.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The override only calls the default behaviour, which closes the chat and returns to the
        // screen below.
        super.onBackPressed();
    }
}
