// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.EventData: the (empty) data passed with an SDK event.
package com.vallania.sdk.base.common;

public class EventData {
}
