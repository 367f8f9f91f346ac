/*
 * Bundles a VoteVO header with its list of VoteItemVo options. Both fields are initialized at
 * construction, so the getters return non-null objects unless a setter was given null. The setters
 * keep the caller's reference without copying.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoteBigVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private VoteVO VoteFileEntity=new VoteVO();

    public VoteVO getVoteFileEntity() {
        return VoteFileEntity;
    }

    public void setVoteFileEntity(VoteVO voteFileEntity) {
        VoteFileEntity = voteFileEntity;
    }

    public List<VoteItemVo> getVoteDetailJson() {
        return VoteDetailJson;
    }

    public void setVoteDetailJson(List<VoteItemVo> voteDetailJson) {
        VoteDetailJson = voteDetailJson;
    }

    private List<VoteItemVo> VoteDetailJson=new ArrayList<>();

}
