package com.cyralix.soundlink2.event;

/**
 * 基础事件类型
 */
public class BasicEvent {
}
