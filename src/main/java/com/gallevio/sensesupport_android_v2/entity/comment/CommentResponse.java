/*
 * Parses a comment-list response. After parseBaseData, a result code of 1 turns each element of
 * comment.comment_list into a CommentBean and reads the total from comment_count.
 */
package com.gallevio.sensesupport_android_v2.entity.comment;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  评论列表
 *  
 * @Class: CommentResponse
 */
public class CommentResponse extends BaseResponse
{

    /**
     * Starts as an empty list, so getCommentBeans returns non-null until parseJson or the setter
     * replaces it.
     */
    private ArrayList<CommentBean> commentBeans = new ArrayList<CommentBean>();

    private int                    CommentCount;

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public ArrayList<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(ArrayList<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    @Override
    public void parseJson(String jsonData)
    {
        try
        {
            JSONObject json = new JSONObject(jsonData);
            parseBaseData(json);
            ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();
            if (resultCode == 1)
            {
                JSONObject comment = json.optJSONObject("comment");
                JSONArray commentListArray = comment.optJSONArray("comment_list");
                int size = commentListArray.length();
                for (int i = 0; i < size; i++)
                {
                    JSONObject commentObject = commentListArray.optJSONObject(i);
                    commentList.add(new CommentBean(commentObject));
                }
                // comment_count is read from the top-level object, not from inside comment.
                setCommentCount(json.optInt("comment_count"));
            }
            // Replaced on both result paths. For a result code other than 1 it becomes an empty
            // list, while CommentCount keeps its earlier value.
            setCommentBeans(commentList);
        } catch (JSONException e)
        {
            // Only JSONException is caught here. A missing comment object or comment_list array
            // causes a NullPointerException, which propagates out of parseJson.
            e.printStackTrace();
        }
    }

}
