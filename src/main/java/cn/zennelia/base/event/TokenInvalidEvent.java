package cn.zennelia.base.event;

/**
 * Describe:token失效事件
 * <p>
 */
public class TokenInvalidEvent {
}
