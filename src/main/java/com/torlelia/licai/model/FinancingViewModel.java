/*
 * Bean of the financing page: one newbie project, lists of projects keyed by an integer, and a
 * list of tags, all exposed through getters only.
 */
package com.torlelia.licai.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The financing page: the newbie project, the project lists keyed by sortIdx, and one tag per list.
 */
public class FinancingViewModel extends BaseModel {

    private FinancingProjectModel newInvestFinancialVo;
    /**
     * A TagVoBean whose sortIdx equals a key here labels that key's list.
     */
    private Map<Integer, List<FinancingProjectModel>> financialVo;
    private List<TagVoBean> tagVo;

    public FinancingProjectModel getNewInvestFinancialVo() {
        return newInvestFinancialVo;
    }

    public Map<Integer, List<FinancingProjectModel>> getFinancialVo() {
        return financialVo;
    }

    public List<TagVoBean> getTagVo() {
        return tagVo;
    }

    /**
     * Implements Serializable itself because it does not extend BaseModel, which lets the whole
     * model go through Java serialization.
     */
    public static class TagVoBean implements Serializable {

        private int sortIdx;
        private String remark;
        private String imgUrl;

        public int getSortIdx() {
            return sortIdx;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
