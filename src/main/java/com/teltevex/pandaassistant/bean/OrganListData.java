/*
 * Holds an employee's organisation context: role id, company ids, default company, channel, staff
 * number, name, SaaS code and short name, token and user id. The fields mix String and Object
 * types. The Object getters return whatever was stored, so callers must check the runtime type
 * before casting. Every field is null until it is set.
 */
package com.teltevex.pandaassistant.bean;

public class OrganListData {

    public String actor;//职位id
    /**
     * branch is one String even though it names several company ids; this class does not split or
     * parse it.
     */
    public String branch;//员工辖下的公司ids
    /**
     * branchId is Object while branch is a String, and this class does not check that the default
     * id appears among the branch ids.
     */
    public Object branchId;//员工默认公司id
    public String channel;//渠道
    public Object code;//员工工号
    public String name;//员工名称
    public String organ;//员工使用的saas code
    public Object saasId;//saasid
    public Object shortName;//员工使用saas的缩写名称
    public Object token;
    public Object userId;//用户id

    public String getActor() {
        return actor;
    }

    public String getBranch() {
        return branch;
    }

    public Object getBranchId() {
        return branchId;
    }

    public String getChannel() {
        return channel;
    }

    public Object getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getOrgan() {
        return organ;
    }

    public Object getSaasId() {
        return saasId;
    }

    public Object getShortName() {
        return shortName;
    }

    public Object getToken() {
        return token;
    }

    public Object getUserId() {
        return userId;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchId(Object branchId) {
        this.branchId = branchId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public void setSaasId(Object saasId) {
        this.saasId = saasId;
    }

    public void setShortName(Object shortName) {
        this.shortName = shortName;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }
}
