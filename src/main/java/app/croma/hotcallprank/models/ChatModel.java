package app.croma.hotcallprank.models;

/**
 * One message of the scripted chat: its text, its number in the script and its side, 0 for the
 * user's prompt and 1 for the reply.
 */
public class ChatModel {
    public final String message;
    public final int number;
    public final int side;

    public ChatModel(String message, int number, int side) {
        this.message = message;
        this.number = number;
        this.side = side;
    }
}
