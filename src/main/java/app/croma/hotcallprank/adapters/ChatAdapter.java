package app.croma.hotcallprank.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.croma.hotcallprank.R;
import app.croma.hotcallprank.models.ChatModel;

import java.util.List;

/**
 * Shows the chat from the list it is given, which its owner changes in place and then notifies.
 * The view type is the model's side: prompts stand on the right, replies on the left.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    List<ChatModel> models;

    public ChatAdapter(List<ChatModel> models) {
        this.models = models;
    }

    @Override
    public int getItemViewType(int position) {
        return models.get(position).side;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_chat_prompt : R.layout.item_chat_reply;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvMessage.setText(models.get(position).message);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;

        ViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }
    }
}
