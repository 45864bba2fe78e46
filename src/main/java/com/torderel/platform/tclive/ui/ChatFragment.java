/*
 * Live-room chat panel: it shows incoming chat messages in a list and passes text the user types
 * to a host-supplied SendMsgListener. Incoming messages arrive as GetChatMsgEvent posts on the
 * EventBus, which the fragment subscribes to from onCreateView until onDestroy. The LiveInfo from
 * the "liveInfo" argument is read in onActivityCreated. Its chatStatus field is shared state:
 * changeChatStatus writes it, and the send button reads it to decide whether sending is allowed.
 */
package com.torderel.platform.tclive.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.tclive.base.GetChatMsgEvent;
import com.torderel.platform.tclive.logic.ChatInfo;
import com.torderel.platform.tclive.logic.FragmentChatListRecyclerViewAdapter;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.DividerItemDecoration2;
import com.torderel.platform.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends BaseFragment implements BindingRecyclerAdapter.OnItemClickListener {

    RecyclerView mRvChat;

    private EditText mEdInput;
    private TextView mTvSend;
    private FragmentChatListRecyclerViewAdapter mAdapter;
    /**
     * Backing list owned by the fragment and handed to the adapter; only onGetChatMsgEvent adds to
     * it, and only by appending.
     */
    private List<ChatInfo> mList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    private LiveInfo mLiveInfo;
    UserModel userModel;

    /**
     * Callback through which the host sends a message; this fragment only ever passes msgType 1
     * with the raw input text.
     */
    public interface SendMsgListener {
        void sendMsg(int msgType, String msgBody);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_live_chat, container, false);
        initView(v);
        // The check avoids a second registration when the view is recreated while the fragment
        // instance lives on, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return v;
    }

    SendMsgListener listener;

    public void setListener(SendMsgListener listener) {
        this.listener = listener;
    }

    private void initView(View view) {
        mEdInput = (EditText) view.findViewById(R.id.et_chat_input);
        mTvSend = (TextView) view.findViewById(R.id.bt_chat_send);
        mRvChat = (RecyclerView) view.findViewById(R.id.rv_chat_list);
        userModel = IApplication.getApplication().getUserInfo();
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLiveInfo is assigned in onActivityCreated, so this handler relies on that
                // having run with a "liveInfo" argument; chatStatus 2 means chat is open, as set
                // by changeChatStatus(true).
                if (mLiveInfo.chatStatus != 2) {
                    CustomToast.showToast(getActivity(), "主播尚未开启群聊，请稍后再发群消息", Toast.LENGTH_SHORT);
                } else {
                    // With empty input or no listener the click does nothing; after a send the box
                    // is cleared and the keyboard hidden.
                    if (!TextUtils.isEmpty(mEdInput.getText().toString()) && listener != null) {
                        listener.sendMsg(1, mEdInput.getText().toString());
                        mEdInput.setText("");
                        StringUtils.hideKeyboard(mEdInput);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLiveInfo = (LiveInfo) bundle.getSerializable("liveInfo");
            // The adapter wraps mList itself, so later appends to mList show up after
            // notifyDataSetChanged.
            mAdapter = new FragmentChatListRecyclerViewAdapter(mList, getActivity(), mLiveInfo);
            mRvChat.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRvChat.setLayoutManager(mLayoutManager);
            mRvChat.addItemDecoration(new DividerItemDecoration2(getActivity(), 1));
            mRvChat.setAdapter(mAdapter);
            // Re-applies the stored status so the send button color matches it; this also turns
            // any status other than 2 into 0.
            changeChatStatus(mLiveInfo.chatStatus == 2);
        }
    }

    public void addChatMsg(ChatInfo info) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChatMsgEvent(GetChatMsgEvent event) {
        // Events whose userAction is 3 are dropped and never reach the list.
        if (event.getChatInfo().userAction != 3) {
            mList.add(event.getChatInfo());
            mAdapter.notifyDataSetChanged();
            // Scrolls to the newest entry: with 5 messages, getItemCount() is 5 and position 4 is
            // shown.
            mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(int position) {

    }

    /**
     * Keeps chatStatus and the send button color in step: true stores 2 and orange, false stores 0
     * and gray, after which the send click only shows the toast.
     */
    public void changeChatStatus(boolean isOn) {
        if (isOn) {
            mLiveInfo.chatStatus = 2;
            mTvSend.setTextColor(getResources().getColor(R.color.orange));

        } else {
            mLiveInfo.chatStatus = 0;
            mTvSend.setTextColor(getResources().getColor(R.color.service_gray));
        }
    }
}
