package myclass.com.students.Complain.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for a list of comments under data. Each comment has a creation time and the two
 * sides' texts, student and admin. SerializedName maps the snake_case keys, and a key missing from
 * an entry leaves that field null.
 */
public class CommentList {

    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }

    public static class Comment {

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("std_comment")
        private String stdComment;

        @SerializedName("admin_comment")
        private String adminComment;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStdComment() {
            return stdComment;
        }

        public String getAdminComment() {
            return adminComment;
        }
    }
}
