// Stand-in for an rxdownload3 status: suspended (stopped by the user or the app).
package zlc.season.rxdownload3.core;

public class v extends Status {

    public v(Status status) {
        super(status);
    }
}
