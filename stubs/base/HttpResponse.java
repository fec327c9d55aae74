// Stand-in for an outside library type (renamed in the first commit): an HTTP response's status code and body.
package base;

public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
