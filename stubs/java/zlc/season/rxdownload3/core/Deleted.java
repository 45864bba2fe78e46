// Stand-in for an rxdownload3 status: deleted.
package zlc.season.rxdownload3.core;

public class Deleted extends Status {

    public Deleted(Status status) {
        super(status);
    }
}
