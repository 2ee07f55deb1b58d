package zenririx.simptionsmartclass.SchoolDashboard;

/**
 * Element type of the dashboard notification lists, which are never filled.
 */
public class DashBoardNotiModel {
}
