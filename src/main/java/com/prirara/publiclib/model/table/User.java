package com.prirara.publiclib.model.table;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * DBFlow model for the signed-in user's row in SDKDatabase, keyed by userId (see User_Table).
 */
@Table(database = SDKDatabase.class)
public class User extends BaseModel {
    @PrimaryKey
    @Column
    public String userId;
    @Column
    public String mobile;
    @Column
    public String password;
    @Column
    public String userName;
    @Column
    public String nickName;
    @Column
    public String headPic;
    @Column
    public String sex;

    public User() {
    }

    public User(String userId, String mobile, String userName, String nickName) {
        this.userId = userId;
        this.mobile = mobile;
        this.userName = userName;
        this.nickName = nickName;
    }

    public User(String userId, String mobile, String userName, String nickName, String headPic) {
        this(userId, mobile, userName, nickName);
        this.headPic = headPic;
    }

    /**
     * The row with this userId, or null.
     */
    public static User getUser(String userId) {
        return new Select()
                .from(User.class)
                .where(User_Table.userId.eq(userId))
                .querySingle();
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
