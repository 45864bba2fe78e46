package com.torderel.platform.tclive.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.torderel.platform.tclive.roomutil.commondef.RoomInfo;
import com.torderel.platform.tclive.roomutil.commondef.SelfAccountInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播聊天室：登录后按群组收发房间文字消息（同一进程内同群组的房间互相投递），
 * 主播端管理本地摄像头预览。回调都在主线程。
 */
public class LiveRoom {

    public interface InitCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String groupId);
    }

    public interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    public interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    public interface SendTextMessageCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** 群组 id -> 已进入该群组的房间 */
    private static final Map<String, List<LiveRoom>> GROUPS = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ILiveRoomListener mListener;
    private SelfAccountInfo mSelfAccountInfo;
    private RoomInfo mRoomInfo;
    private TXCloudVideoView mPreviewView;
    private Bitmap mPauseImage;
    private boolean mFrontCamera = true;

    public LiveRoom(Context context) {
    }

    public void setLiveRoomListener(ILiveRoomListener listener) {
        mListener = listener;
    }

    /**
     * 登录聊天室并加入账号所在的群组
     */
    public void init(String domain, SelfAccountInfo selfAccountInfo, final InitCallback callback) {
        if (selfAccountInfo == null || selfAccountInfo.userSig == null || selfAccountInfo.groupId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "登录信息不完整");
                }
            });
            return;
        }
        mSelfAccountInfo = selfAccountInfo;
        final String groupId = selfAccountInfo.groupId;
        final int count = join(groupId);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(groupId);
            }
        });
        notifyMemberChanged(groupId, count);
    }

    /**
     * 主播创建房间：房间即账号所在的群组
     */
    public void createRoom(final RoomInfo roomInfo, final CreateRoomCallback callback) {
        if (mSelfAccountInfo == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "未登录聊天室");
                }
            });
            return;
        }
        mRoomInfo = roomInfo;
        final String roomID = mSelfAccountInfo.groupId;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(roomID);
            }
        });
    }

    /**
     * 退出房间：停止预览、离开群组；房主退出时房间解散
     */
    public void exitRoom(final ExitRoomCallback callback) {
        stopLocalPreview();
        String groupId = mSelfAccountInfo == null ? null : mSelfAccountInfo.groupId;
        if (groupId != null) {
            int count = leave(groupId);
            if (mRoomInfo != null) {
                for (final LiveRoom room : members(groupId)) {
                    final String roomId = groupId;
                    room.post(new Runnable() {
                        @Override
                        public void run() {
                            if (room.mListener != null) {
                                room.mListener.onRoomClosed(roomId);
                            }
                        }
                    });
                }
            } else {
                notifyMemberChanged(groupId, count);
            }
        }
        mRoomInfo = null;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public void unInit() {
        exitRoom(null);
        mSelfAccountInfo = null;
        mListener = null;
    }

    /**
     * 向群组里其他成员发送一条文字消息
     */
    public void sendRoomTextMsg(final int userAction, final String userName, final String headPic, final String text,
                                final String groupId, final SendTextMessageCallback callback) {
        if (mSelfAccountInfo == null || groupId == null || !members(groupId).contains(this)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(-1, "未加入聊天室");
                }
            });
            return;
        }
        final String userId = mSelfAccountInfo.userID;
        for (final LiveRoom room : members(groupId)) {
            if (room == this) {
                continue;
            }
            room.post(new Runnable() {
                @Override
                public void run() {
                    if (room.mListener != null) {
                        room.mListener.onRecvRoomTextMsg(groupId, userId, userName, headPic, text, userAction);
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void startLocalPreview(TXCloudVideoView videoView) {
        mPreviewView = videoView;
    }

    public void stopLocalPreview() {
        mPreviewView = null;
    }

    /** 推流暂停时显示的图片 */
    public void setPauseImage(Bitmap bitmap) {
        mPauseImage = bitmap;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    private static synchronized List<LiveRoom> members(String groupId) {
        List<LiveRoom> list = GROUPS.get(groupId);
        return list == null ? new ArrayList<LiveRoom>() : new ArrayList<>(list);
    }

    private int join(String groupId) {
        synchronized (LiveRoom.class) {
            List<LiveRoom> list = GROUPS.get(groupId);
            if (list == null) {
                list = new ArrayList<>();
                GROUPS.put(groupId, list);
            }
            if (!list.contains(this)) {
                list.add(this);
            }
            return list.size();
        }
    }

    private int leave(String groupId) {
        synchronized (LiveRoom.class) {
            List<LiveRoom> list = GROUPS.get(groupId);
            if (list == null) {
                return 0;
            }
            list.remove(this);
            if (list.isEmpty()) {
                GROUPS.remove(groupId);
            }
            return list.size();
        }
    }

    private void notifyMemberChanged(String groupId, final int count) {
        for (final LiveRoom room : members(groupId)) {
            if (room == this) {
                continue;
            }
            room.post(new Runnable() {
                @Override
                public void run() {
                    if (room.mListener != null) {
                        room.mListener.onMemberChanged(count);
                    }
                }
            });
        }
    }
}
