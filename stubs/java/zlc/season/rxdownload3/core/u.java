// Stand-in for an rxdownload3 status: succeeded (the file is complete).
package zlc.season.rxdownload3.core;

public class u extends t {

    public u(t status) {
        super(status);
    }
}
