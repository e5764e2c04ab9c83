/*
 * Runs a Request on some transport, returning the raw HttpResponse or throwing HttpException.
 */
package com.brinotor.http.impl;

import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import org.apache.http.HttpResponse;

public interface HttpStack {
    HttpResponse executeRequest(Request request) throws HttpException;
}
