package sollarex.com.lingmoim.objects;

/**
 * A group member in a request, by user id.
 */
public class MemberRO {
    private Integer userId;

    public MemberRO(Integer userId) {
        this.userId = userId;
    }
}
