// Stand-in for an rxdownload3 status: succeeded (the file is complete).
package zlc.season.rxdownload3.core;

public class u extends Status {

    public u(Status status) {
        super(status);
    }
}
