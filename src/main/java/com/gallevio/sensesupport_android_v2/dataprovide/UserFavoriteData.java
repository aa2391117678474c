package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteResponseV2;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

/**
 * 用户收藏操作类
 */
public class UserFavoriteData extends BaseData {

    /**
     * Null until getInstance creates the object.
     */
    public static UserFavoriteData instance = null;

    /**
     * 添加收藏
     */
    public void userFavoriteCreate(Context context, String UserAccount, String UserPass, int tableId, int tableType,
                                   int uploadFileId, String userFavoriteTitle, MasterCallback callback) {
        // Holds only the routing keys. Everything that identifies the favorite goes in the
        // separate map below.
        RequestMap params = buildParams().p("mod", "user_favorite").
                p("f", "create");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(6);
        // Six entries fit the initial capacity of 6, which makes a table of 8 with a threshold of
        // 6 at the default 0.75 load factor. None of these puts triggers a resize.
        objectMap.put("UserAccount", UserAccount);
        objectMap.put("UserPass", UserPass);
        objectMap.put("table_id", tableId);
        objectMap.put("table_type", tableType);
        objectMap.put("upload_file_id", uploadFileId);
        objectMap.put("user_favorite_title", userFavoriteTitle);

        // Combines both maps into one Request, which must be sent with requestByMixMode rather
        // than the plain request overload.
        Request request = Request.buildMixRequest(objectMap, params);
        // Shows the progress indicator while the favorite is saved. The check and list calls below
        // do not set it.
        request.setShowProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callback);
    }

    /**
     * 取消收藏
     */
    public void userFavoriteCancel(Context context, String UserAccount, String UserPass, int tableId, int tableType, MasterCallback callback) {
        // Same routing split as create. The cancel needs only the account and the table id and
        // type, not the file id or title.
        RequestMap params = buildParams().p("mod", "user_favorite").
                p("f", "cancel");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(4);
        // The table_id and table_type pair must match the one used at creation to remove the same
        // favorite.
        objectMap.put("UserAccount", UserAccount);
        objectMap.put("UserPass", UserPass);
        objectMap.put("table_id", tableId);
        objectMap.put("table_type", tableType);

        // Built and sent the same way as userFavoriteCreate, with progress shown and the reply
        // parsed into CodeResponse.
        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        requestByMixMode(context, request, new CodeResponse(), callback);
    }

    /**
     * 检查是否已收藏
     */
    public void checkIsAlreadyFavorite(Context context, String UserAccount, String UserPass, int tableId, int tableType, MasterCallback callback) {
        // Sends the same four identifying fields as userFavoriteCancel, but as a plain parameter
        // request parsed into UserFavoriteResponse.
        RequestMap params = buildParams().p("mod", "user_favorite").
                p("f", "check_is_already").
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("table_id", tableId).
                p("table_type", tableType);

        request(context, params, new UserFavoriteResponse(), callback);
    }

    /**
     * 获取用户收藏列表
     */
    public void userFavoriteListV2(Context context, LifecycleProvider lifecycleProvider, String UserAccount, String UserPass,
                                   int pageIndex, int pageSize, MasterCallback callback) {
        // Uses f list_of_user_v2 and parses into FavoriteResponseV2. The LifecycleProvider goes to
        // the overload that accepts it, as in DocumentNewsData.getDocumentNewsOne.
        RequestMap params = buildParams().p("mod", "user_favorite").
                p("f", "list_of_user_v2").
                p("UserAccount", UserAccount).
                p("UserPass", UserPass).
                p("page_index", pageIndex).
                p("page_size", pageSize);

        request(context, lifecycleProvider, params, new FavoriteResponseV2(), callback);
    }

    /**
     * Double-checked lazy creation under the class lock. Later calls return the stored object
     * directly.
     */
    public static UserFavoriteData getInstance() {
        if (instance == null) {
            synchronized (UserFavoriteData.class) {
                if (instance == null) {
                    instance = new UserFavoriteData();
                }
            }
        }
        return instance;
    }

    private UserFavoriteData() {
    }
}
