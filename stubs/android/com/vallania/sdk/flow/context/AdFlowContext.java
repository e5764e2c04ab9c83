// Stand-in for the renamed ad SDK's com.vallania.sdk.flow.context.AdFlowContext: the (empty) context of one ad flow.
package com.vallania.sdk.flow.context;

public class AdFlowContext {
}
