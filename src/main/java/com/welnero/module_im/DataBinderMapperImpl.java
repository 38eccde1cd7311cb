package com.welnero.module_im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.module_im.databinding.ActivityChatNewBindingImpl;
import com.welnero.module_im.databinding.ActivityChatRoomBindingImpl;
import com.welnero.module_im.databinding.ActivityMessageBindingImpl;
import com.welnero.module_im.databinding.ActivityV2MessageBindingImpl;
import com.welnero.module_im.databinding.ActivityV2LikeOrCommentOrNoticeBindingImpl;
import com.welnero.module_im.databinding.FragmentLikeBindingImpl;
import com.welnero.module_im.databinding.FragmentGroupChatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps this module's layout ids to local cases 1 and up; 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(com.welnero.module_im.R.layout.activity_chat_new, 1);
    layoutIds.put(com.welnero.module_im.R.layout.activity_chat_room, 2);
    layoutIds.put(com.welnero.module_im.R.layout.activity_message, 3);
    layoutIds.put(com.welnero.module_im.R.layout.activity_v2_message, 4);
    layoutIds.put(com.welnero.module_im.R.layout.activity_v2_like_or_comment_or_notice, 5);
    layoutIds.put(com.welnero.module_im.R.layout.fragment_like, 6);
    layoutIds.put(com.welnero.module_im.R.layout.fragment_group_chat, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_chat_new_0".equals(tag)) {
            return new ActivityChatNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_new is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_chat_room_0".equals(tag)) {
            return new ActivityChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_v2_message_0".equals(tag)) {
            return new ActivityV2MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v2_message is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_v2_like_or_comment_or_notice_0".equals(tag)) {
            return new ActivityV2LikeOrCommentOrNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v2_like_or_comment_or_notice is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_like_0".equals(tag)) {
            return new FragmentLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_group_chat_0".equals(tag)) {
            return new FragmentGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_chat is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_chat_new_0", com.welnero.module_im.R.layout.activity_chat_new);
      sKeys.put("layout/activity_chat_room_0", com.welnero.module_im.R.layout.activity_chat_room);
      sKeys.put("layout/activity_message_0", com.welnero.module_im.R.layout.activity_message);
      sKeys.put("layout/activity_v2_message_0", com.welnero.module_im.R.layout.activity_v2_message);
      sKeys.put("layout/activity_v2_like_or_comment_or_notice_0", com.welnero.module_im.R.layout.activity_v2_like_or_comment_or_notice);
      sKeys.put("layout/fragment_like_0", com.welnero.module_im.R.layout.fragment_like);
      sKeys.put("layout/fragment_group_chat_0", com.welnero.module_im.R.layout.fragment_group_chat);
    }
  }
}
