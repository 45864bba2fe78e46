// Stand-in for an rxdownload3 status: suspended (stopped by the user or the app).
package zlc.season.rxdownload3.core;

public class Suspend extends Status {

    public Suspend(Status status) {
        super(status);
    }
}
