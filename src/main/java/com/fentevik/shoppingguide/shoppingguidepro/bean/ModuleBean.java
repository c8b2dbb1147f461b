/*
 * Describes a menu module and carries two nested record types used for the roleHaveModules and
 * commonModuleMappingDtos lists, each with plain accessors. The outer type keeps most values as
 * Object, so their runtime type is whatever was assigned, while the nested types use Strings for
 * ids and names. Nothing here sorts, filters or links the module lists; callers do that.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

public class ModuleBean {


    /**
     * moduleId : 1
     * moduleName : 模块1
     * parentId : "0"
     * moduleIco : "module1"
     * moduleIds : 1,2
     * distinguishWhatIsInUseModule : 0:未使用 1：正在使用
     * jumpUrl : "/shopguide/test"
     */
    private Object moduleId;
    private Object moduleName;
    private Object parentId;
    private Object moduleIco;
    /**
     * Per the note above, ids joined by commas such as "1,2"; splitting on ',' gives the single
     * ids, which the class does not do itself.
     */
    private Object moduleIds;
    /**
     * Object here but String in RoleHaveModulesBean, so values do not carry over between the two
     * types without conversion.
     */
    private Object sortNumber;
    private Object accessUrl;   //跳转菜单
    /**
     * accessUrl and jumpUrl are separate fields with the same label; neither getter falls back to
     * the other when null.
     */
    private Object jumpUrl;     //跳转菜单
    private Object type;
    private Object guideId;
    private Object isEditor;
    private List<RoleHaveModulesBean> roleHaveModules;
    /**
     * Unlike the two typed lists, this is a bare Object, so its contents have no declared element
     * type and need a cast or instanceof check.
     */
    private Object guideModuleDtos;
    private List<CommonModuleMappingDtosBean> commonModuleMappingDtos;

    public Object getModuleIds() {
        return moduleIds;
    }

    public void setModuleIds(Object moduleIds) {
        this.moduleIds = moduleIds;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getGuideId() {
        return guideId;
    }

    public void setGuideId(Object guideId) {
        this.guideId = guideId;
    }

    public Object getIsEditor() {
        return isEditor;
    }

    public void setIsEditor(Object isEditor) {
        this.isEditor = isEditor;
    }

    /**
     * Returns whatever Object was stored, so an id set as Integer 1 is not equal() to one set as
     * String "1"; compare via String.valueOf on both sides if either form can occur.
     */
    public Object getModuleId() {
        return moduleId;
    }

    public void setModuleId(Object moduleId) {
        this.moduleId = moduleId;
    }

    public Object getModuleName() {
        return moduleName;
    }

    public void setModuleName(Object moduleName) {
        this.moduleName = moduleName;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(Object sortNumber) {
        this.sortNumber = sortNumber;
    }

    public Object getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(Object accessUrl) {
        this.accessUrl = accessUrl;
    }

    public Object getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(Object jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Object getModuleIco() {
        return moduleIco;
    }

    public void setModuleIco(Object moduleIco) {
        this.moduleIco = moduleIco;
    }

    public Object getGuideModuleDtos() {
        return guideModuleDtos;
    }

    public void setGuideModuleDtos(Object guideModuleDtos) {
        this.guideModuleDtos = guideModuleDtos;
    }

    public List<RoleHaveModulesBean> getRoleHaveModules() {
        return roleHaveModules;
    }

    public void setRoleHaveModules(List<RoleHaveModulesBean> roleHaveModules) {
        this.roleHaveModules = roleHaveModules;
    }

    public List<CommonModuleMappingDtosBean> getCommonModuleMappingDtos() {
        return commonModuleMappingDtos;
    }

    public void setCommonModuleMappingDtos(List<CommonModuleMappingDtosBean> commonModuleMappingDtos) {
        this.commonModuleMappingDtos = commonModuleMappingDtos;
    }

    /**
     * Static nested type, so it can be created without an outer ModuleBean; each entry of
     * roleHaveModules is one of these.
     */
    public static class RoleHaveModulesBean {
        /**
         * moduleId : 1
         * moduleName : 首页
         * moduleIco : moduleIco
         * jumpUrl : null
         * type : null
         * parentId : 0
         * moduleRoleMappingId : null
         * sortNumber : 1
         * accessUrl : http://bundle.example/build/main.bundle.js
         * distinguishWhatIsInUseModule : 0
         */

        private String moduleId;
        private String moduleName;
        private String moduleIco;
        /**
         * jumpUrl, type and moduleRoleMappingId are null in the sample above and typed Object, so
         * each needs a null check before use.
         */
        private Object jumpUrl;
        private Object type;
        private String parentId;
        private Object moduleRoleMappingId;
        /**
         * sortNumber is text, so ordering by it as a string puts "10" before "2"; parse to an int
         * before sorting numerically.
         */
        private String sortNumber;
        private Object accessUrl;
        /**
         * Per the outer note, 0 means not in use and 1 in use; as an int it reads 0 when unset,
         * the same as not in use.
         */
        private int distinguishWhatIsInUseModule;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleIco() {
            return moduleIco;
        }

        public void setModuleIco(String moduleIco) {
            this.moduleIco = moduleIco;
        }

        public Object getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(Object jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public Object getModuleRoleMappingId() {
            return moduleRoleMappingId;
        }

        public void setModuleRoleMappingId(Object moduleRoleMappingId) {
            this.moduleRoleMappingId = moduleRoleMappingId;
        }

        public String getSortNumber() {
            return sortNumber;
        }

        public void setSortNumber(String sortNumber) {
            this.sortNumber = sortNumber;
        }

        public Object getAccessUrl() {
            return accessUrl;
        }

        public void setAccessUrl(Object accessUrl) {
            this.accessUrl = accessUrl;
        }

        public int getDistinguishWhatIsInUseModule() {
            return distinguishWhatIsInUseModule;
        }

        public void setDistinguishWhatIsInUseModule(int distinguishWhatIsInUseModule) {
            this.distinguishWhatIsInUseModule = distinguishWhatIsInUseModule;
        }
    }

    /**
     * Static nested type for one entry of commonModuleMappingDtos: a module id, name, icon,
     * optional jumpUrl and a guideId as text.
     */
    public static class CommonModuleMappingDtosBean {

        /**
         * moduleId : 2
         * moduleName : 会员
         * moduleIco : moduleIco
         * jumpUrl : null
         * guideId : 1
         */

        private String moduleId;
        private String moduleName;
        private String moduleIco;
        /**
         * jumpUrl is null in the sample; as an Object it needs a null check and a type check or
         * toString before use as text.
         */
        private Object jumpUrl;
        private String guideId;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleIco() {
            return moduleIco;
        }

        public void setModuleIco(String moduleIco) {
            this.moduleIco = moduleIco;
        }

        public Object getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(Object jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getGuideId() {
            return guideId;
        }

        public void setGuideId(String guideId) {
            this.guideId = guideId;
        }
    }
}
