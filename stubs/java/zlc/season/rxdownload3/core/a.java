// Stand-in for an rxdownload3 status: deleted.
package zlc.season.rxdownload3.core;

public class a extends Status {

    public a(Status status) {
        super(status);
    }
}
