/*
 * Binds each comment of a topic detail list to a row showing author, time, text, a grid of
 * attached media and a grid of likers' pictures, and wires the row's taps to like, delete, report
 * or open the full likers screen. The type string given at construction decides, in like,
 * deleteItem and complaint, which of three endpoint families a request goes to. Each request sends
 * the stored token both in the URL and as a parameter. Replies arrive asynchronously and are
 * matched back to the data by comment id through comment(id), after which the list is rebound with
 * notifyDataSetChanged.
 */
package com.fenvozo.parentclub.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.ShowAllPriaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.Likes;
import com.fenvozo.parentclub.model.Medias;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.adapter.XCBaseAdapterImage;
import com.sytetix.android.fw.general.adapter.XCViewHolder;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 评论详情适配器
 *
 */
@SuppressWarnings("rawtypes")
public class TopicDetailsAdapter extends
        XCBaseAdapterImage<XCJsonBean, TopicDetailsAdapter.Holder> {

    /**
     * Compared with the three KeyBean show keys to pick endpoints; it stays empty when the
     * four-argument constructor is used, and then none of those branches match.
     */
    String type = ""; // 标识标题的类型

    public TopicDetailsAdapter(Context context, List<XCJsonBean> list, int item_layout_id, ImageLoader imageloader) {
        super(context, list, item_layout_id, imageloader);
    }

    public TopicDetailsAdapter(String type, Context context, List<XCJsonBean> list, int item_layout_id, ImageLoader imageloader) {
        // Delegates first so the base adapter holds context, list, layout and loader before type
        // is stored.
        this(context, list, item_layout_id, imageloader);
        this.type = type;
    }

    /**
     * Supplies an empty Holder; yourInitWidget fills its view fields before yourLogic uses them.
     */
    @Override
    public Holder yourHolder() {
        return new Holder();
    }

    List<MediaAdapter> mediaAdapterList = new ArrayList<MediaAdapter>();

    /**
     * Runs for each row the base adapter binds and builds new media and likes adapters from the
     * bean every time, so after notifyDataSetChanged the grids show the bean's current medias and
     * likers. Listeners capture the comment id rather than position, so a tap acts on the comment
     * that was shown even if rows shift before a reply arrives.
     */
    @Override
    public void yourLogic(final XCJsonBean bean, View convertView,
                          final Holder holder, final int position) {
        final int id = bean.getInt("id");
        List<XCJsonBean> likes = bean.getList("likers");
        holder.userName.setText(bean.getString("userName"));
        holder.sendDate.setText(bean.getString("createTime"));
        holder.content.setText(bean.getString("content"));

        List<Medias> medias = new ArrayList<Medias>();
        // Copies each entry of the bean's medias list into a Medias model; an empty list gives an
        // empty media grid.
        for (int i = 0; i < bean.getList("medias").size(); i++) {
            Medias m = new Medias();
            m.setId(bean.getList("medias").get(i).getInt("id"));
            m.setMime(bean.getList("medias").get(i).getString("mime"));
            m.setThumbUrl(bean.getList("medias").get(i).getString("thumbUrl"));
            m.setUrl(bean.getList("medias").get(i).getString("url"));
            medias.add(m);
        }
        MediaAdapter mediaAdapter = new MediaAdapter(context, medias, R.layout.medias_item, XCApplication.base_imageloader);
        holder.contentMedia.setAdapter(mediaAdapter);
        mediaAdapterList.add(mediaAdapter);

        List<Likes> likesList = new ArrayList<Likes>();
        // Each liker bean becomes a Likes of id, logoUrl and name, the same three keys likeComment
        // writes when it appends the current user.
        for (int i = 0; i < likes.size(); i++) {
            Likes l = new Likes(likes.get(i).getInt("id"),
                    likes.get(i).getString("logoUrl"), likes.get(i)
                    .getString("name"));
            likesList.add(l);
        }
        final LikesAdapter likesAdapter = new LikesAdapter(context, likesList, R.layout.likes_item, XCApplication.base_imageloader);
        holder.likePicGv.setAdapter(likesAdapter);

        int likesNum = likes.size();
        // With likers, the count block shows and the unliked block hides; for example 2 likers
        // show "已赞(2)". With none, only the unliked block shows, and tapping it sends a like for
        // this comment.
        if (likesNum > 0) {
            holder.likedLayout.setVisibility(View.VISIBLE);
            holder.unlikedLayout.setVisibility(View.GONE);
            holder.liked.setText("已赞(" + likesNum + ")");
        } else {
            holder.likedLayout.setVisibility(View.GONE);
            holder.unlikedLayout.setVisibility(View.VISIBLE);
            holder.unlikedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like(id);
                }
            });
        }
        // The signed-in user's id comes from preferences as a string and is parsed to compare with
        // the bean's userId; Integer.parseInt throws NumberFormatException if the stored value is
        // not a decimal integer.
        final int userId = Integer.parseInt(XCApplication.base_sp.getString(KeyBean.USER_ID));

        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteItem(id);
            }
        });

        holder.complaintLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openComplaintDialog(id);
            }
        });

        // The author's own comments offer delete and hide the report entry, while other users'
        // comments show report and hide delete.
        if (bean.getInt("userId") == userId) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.complaintLayout.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.complaintLayout.setVisibility(View.VISIBLE);
        }

        // Captures the adapter's list itself, built from the bean's likers (likeComment adds to
        // those and binds the rows again).
        final List<Likes> lList = likesAdapter.getList();

        // Opens the full likers screen, passing the likers as three parallel strings rather than a
        // list.
        holder.likeNumLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ShowAllPriaseActivity.class);
                String ids = "";
                String pics = "";
                String names = "";
                // Each value is followed by a comma, so likers with ids 5 and 9 give "5,9,";
                // pictures and names are joined the same way and in the same order, so the
                // receiver can pair them by index.
                for (int i = 0; i < lList.size(); i++) {
                    ids = ids + lList.get(i).getId() + ",";
                    pics = pics + lList.get(i).getLogoUrl() + ",";
                    names = names + lList.get(i).getName() + ",";
                }
                intent.putExtra("LikeIds", ids);
                intent.putExtra("LikePics", pics);
                intent.putExtra("LikeNames", names);
                context.startActivity(intent);
            }
        });

        // The praise icon sends a like whatever the current count, unlike the unliked block, which
        // only shows when there are no likers.
        holder.praise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                like(id);
            }
        });
    }

    /**
     * Looks up the row's views once per inflated row; the ids must exist in the item layout passed
     * to the constructor, or the casts get null fields.
     */
    @Override
    public void yourInitWidget(View convertView, Holder holder, int position) {
        holder.userName = (TextView) convertView
                .findViewById(R.id.topic_detail_item_user_name);
        holder.sendDate = (TextView) convertView
                .findViewById(R.id.topic_detail_item_send_date);
        holder.userProfile = (ImageView) convertView
                .findViewById(R.id.topic_detail_item_user_pic);
        holder.content = (TextView) convertView
                .findViewById(R.id.topic_detail_item_content);
        holder.contentMedia = (GridView) convertView
                .findViewById(R.id.topic_detail_item_gv);
        holder.praise = (ImageView) convertView
                .findViewById(R.id.topic_detail_item_like);
        holder.delete = (LinearLayout) convertView
                .findViewById(R.id.topic_detail_item_delete);
        holder.complaintLayout = (LinearLayout) convertView
                .findViewById(R.id.topic_detail_item_complaint);
        holder.likePicGv = (GridView) convertView
                .findViewById(R.id.topic_detail_item_like_gv);
        holder.likeNumLayout = (RelativeLayout) convertView
                .findViewById(R.id.topic_detail_item_like_count_ly);
        holder.liked = (TextView) convertView
                .findViewById(R.id.topic_detail_item_liked);
        holder.likedLayout = (LinearLayout) convertView
                .findViewById(R.id.topic_detail_item_like_ed);
        holder.unlikedLayout = (LinearLayout) convertView
                .findViewById(R.id.topic_detail_item_like_un);
    }

    private void openComplaintDialog(final int id) {

        // The click handler treats index 4 as the cancel entry, so the order of this array and
        // that index must stay in step.
        final String[] description = {"营销诈骗", "淫秽色情", "地域攻击", "其他","取消"};

        new AlertDialog.Builder(context)
                .setItems(description,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The chosen label itself is sent to the server as the report
                                // description.
                                String d = description[which];
                                // the last item cancels the dialog
                                if (which != 4) {
                                    complaint(id, d);
                                }
                                dialog.dismiss();
                            }
                        }).show();
    }
    /**
     * Builds the report URL from the endpoint for the current type, the API suffix and the token;
     * if type matches none of the three keys, url stays an empty string and is passed on
     * unchanged.
     */
    private void complaint(int id, String description) {
        String url = "";
        if (type.equals(KeyBean.BadyHolidayShow)) { // 小朋友放假了
            url = AppConfig.KIDDY_COMPLAINT_URL + AppConfig.API
                    + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.InterestTopicShow)) { // 好玩的主题
            url = AppConfig.FUN_TOPIC_COMPLAINT + AppConfig.API
                    + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.BadyGuessShow)) {// 宝宝知道
            url = AppConfig.WONDER_COMPLAINT + AppConfig.API
                    + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        }
        complaintComment(id, url, description);
    }

    private void complaintComment(int id, String url, String description) {

        // Masks the token before logging: "...&token=abc&x=1" is logged as "...&token=***&x=1",
        // since the pattern stops at the next ampersand.
        Log.i(getClass().getName(), url.replaceAll("token=[^&]*", "token=***"));

        RequestParams params = new RequestParams();
        // The same id is sent as both topicId and commentId, so one request shape serves all three
        // endpoint families.
        params.put("topicId", id);
        params.put("commentId", id);
        params.put("description", description);
        params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

        // The server signals success with code 0 in the JSON body; any other code shows the
        // server's message. A body that is not JSON, or lacks code or message, lands in the catch
        // and shows the generic failure toast. onFailure covers transport or HTTP errors.
        XCHttpAsyn.postAsyn(true, context, url, params, new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("code") == 0) {
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "举报失败," + json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Chooses the like endpoint by type the same way complaint does, then delegates the request.
     */
    private void like(int id) {
        String url = "";
        if (type.equals(KeyBean.BadyHolidayShow)) { // 小朋友放假了
            url = AppConfig.KIDDY_LIKE_URL + AppConfig.API + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.InterestTopicShow)) { // 好玩的主题
            url = AppConfig.FUN_TOPIC_LIKE + AppConfig.API + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.BadyGuessShow)) {// 宝宝知道
            url = AppConfig.WONDER_A_LIKE + AppConfig.API + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        }
        likeComment(id, url);
    }

    /**
     * Posts a like for one comment and, on success, updates the local data instead of reloading
     * the list.
     */
    private void likeComment(final int id, String url) {
        Log.i(getClass().getName(), url.replaceAll("token=[^&]*", "token=***"));

        RequestParams params = new RequestParams();
        // Like requests carry the id under both topicId and commentId, like reports do.
        params.put("topicId", id);
        params.put("commentId", id);
        params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

        XCHttpAsyn.postAsyn(true, context, url, params, new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("code") == 0) {
                        Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                        // On success the current user is appended to the comment's likers
                        // instead of reloading, and the rows are bound again from the list, so
                        // whichever row shows the comment, now or later, counts the likers,
                        // e.g. 2 likers becomes "已赞(3)".
                        XCJsonBean comment = comment(id);
                        if (comment != null) {
                            // The appended liker is filled from the signed-in user's stored id,
                            // picture URL and name.
                            XCJsonBean liker = new XCJsonBean();
                            liker.setString("id", XCApplication.base_sp.getString(KeyBean.USER_ID));
                            liker.setString("logoUrl", XCApplication.base_sp.getString(KeyBean.USER_URL));
                            liker.setString("name", XCApplication.base_sp.getString(KeyBean.USER_NAME));
                            // The bean's own likers list is mutated, so the next bind of any row
                            // holding this comment counts the new liker.
                            comment.getList("likers").add(liker);
                        }
                        // Called even when the comment is no longer in the list, which only
                        // redraws the current rows.
                        notifyDataSetChanged();

                    } else {
                        Toast.makeText(context, "" + json.getString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Chooses the delete endpoint by type and delegates; an unmatched type leaves url empty as in
     * the other two builders.
     */
    private void deleteItem(int id) {

        String url = "";

        if (type.equals(KeyBean.BadyHolidayShow)) { // 小朋友放假了
            url = AppConfig.KIDDY_DELETE_URL + AppConfig.API + "&token="
                            + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.InterestTopicShow)) { // 好玩的主题
            url = AppConfig.FUN_TOPIC_D_COMMENT + AppConfig.API + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        } else if (type.equals(KeyBean.BadyGuessShow)) {// 宝宝知道
            url = AppConfig.WONDER_D_COMMENT + AppConfig.API + "&token="
                    + XCApplication.base_sp.getString(KeyBean.TOKEN);
        }

        deleteComment(id, url);
    }

    private void deleteComment(final int id, String url) {

        Log.i(getClass().getName(), url.replaceAll("token=[^&]*", "token=***"));

        RequestParams params = new RequestParams();
        // Delete endpoints take the comment id under "id" rather than topicId and commentId.
        params.put("id", id);
        params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

        // Only a code 0 reply removes the row locally; on any other reply or error the list is
        // left as it was and a failure toast is shown.
        XCHttpAsyn.postAsyn(true, context, url, params, new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                String result = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("code") == 0) {
                        // Removed by its id, as rows may have moved since the tap.
                        list.remove(comment(id));
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,
                                "删除失败," + json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /** The comment with this id in the list, or null once it is gone. */
    private XCJsonBean comment(int id) {
        // Scans the list in order and returns the first bean whose id matches, so with duplicate
        // ids only the first is found, updated or removed.
        for (XCJsonBean bean : list) {
            if (bean.getInt("id") == id) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Holds one row's views so each rebind skips findViewById; the base adapter reuses it for
     * recycled rows.
     */
    public class Holder extends XCViewHolder {
        public ImageView userProfile;
        public TextView userName;
        public TextView sendDate;
        public TextView content;
        public GridView contentMedia;
        public GridView likePicGv;
        public ImageView praise;
        public LinearLayout delete;
        public LinearLayout complaintLayout;
        public RelativeLayout likeNumLayout;
        public TextView liked;
        public LinearLayout likedLayout;
        public LinearLayout unlikedLayout;

        @Override
        public ImageView[] getImageView() {
            // Only the author's picture is handed to the image-loading base class; the media and
            // liker grids get their own adapters in yourLogic.
            return new ImageView[] { userProfile };
        }

        @Override
        public String[] getUrl(int position) {
            // Reads userPic from the bean at this position, giving one URL to match the single
            // view returned by getImageView.
            return new String[] { list.get(position).getString("userPic") };
        }
    }

}
