/*
 * Plain fastjson/Serializable model with the fields its callers read and write: a user of a
 * followers list, with the same fields as a user of a following list (FollowingBean).
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MemberBean extends FollowingBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
