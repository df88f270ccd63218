package com.dk.mp.apps.oanew.event;

/**
 * @ClassName: RefreshListEvent
 * @Description: 刷新列表的事件类。
 */
public class RefreshListEvent {
}
