package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the payment SDK's response type, which can't be had here: MyBase only holds one, and
 * nothing in the app makes or reads it.
 */
public class BaseResp {
}
