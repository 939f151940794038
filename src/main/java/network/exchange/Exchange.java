/*
 * Declares the operations for carrying one HTTP request and its response over a RealConnection:
 * writing headers and body through a sink, finishing and flushing the request, reading response
 * headers, length and body, and cancelling.
 */
package network.exchange;

import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

import okhttp3.internal.connection.RealConnection;

/** Transmits a single HTTP request and a response pair. */
public interface Exchange {

  void writeRequestHeaders(Request request) ;

  Sink newSink(Request request, long contentLength) ;

  void finishRequestBody() ;

  void flushRequest() ;

  Response.Builder readResponseHeaders(boolean expectContinue) ;

  long responseLength(Response response) ;

  Source openResponseBody(Response response) ;

  RealConnection connection();

  void cancel();
}
