// Stand-in for an rxdownload3 status: downloading.
package zlc.season.rxdownload3.core;

public class f extends Status {

    public f(Status status) {
        super(status);
    }
}
