package schoolserver;

final class ContentApi {
    static void register() {
    }
}
