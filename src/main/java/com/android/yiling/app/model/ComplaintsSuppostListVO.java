/*
 * Holds one list entry as fifteen String fields with getters and setters, and is Serializable so
 * it can go through standard Java object serialization. The fields fall into groups sharing a
 * prefix: create, recipient and forwardRecipient, each with its own date, plus handleState and
 * handleStateName. Every value is stored as set, with no parsing and no link between fields.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class ComplaintsSuppostListVO implements Serializable {
        /**
         * Fixing serialVersionUID at 1L keeps streams from an earlier build readable after
         * compatible changes such as adding a field, which then reads back as null; without it the
         * JVM derives the value from the class shape, and any change would make old streams fail
         * to deserialize.
         */
        private static final long serialVersionUID = 1L;
        /**
         * id is a String, not a number, so any ordering by it is text ordering: 10 sorts before 9.
         */
        private String id;
        private String nickName;
        private String contents;
        private String photo;
        private String createSellerCode;
        /**
         * createDate, recipientDate and forwardRecipientDate are plain text; this class neither
         * parses nor compares them.
         */
        private String createDate;
        private String recipientSellerCode;
        private String recipientDate;
        private String recipientOpinion;
        /**
         * forwardRecipientSellerCode and forwardRecipientSellerName are set separately, so nothing
         * keeps the name in step with the code.
         */
        private String forwardRecipientSellerCode;
        private String forwardRecipientSellerName;
        private String forwardRecipientOpinion;
        private String forwardRecipientDate;
        /**
         * handleState and handleStateName are likewise independent; setting one leaves the other
         * as it was.
         */
        private String handleState;
        private String handleStateName;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getNickName() {
            return nickName;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getContents() {
            return contents;
        }
        public void setContents(String contents) {
            this.contents = contents;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getCreateSellerCode() {
            return createSellerCode;
        }
        public void setCreateSellerCode(String createSellerCode) {
            this.createSellerCode = createSellerCode;
        }
        public String getCreateDate() {
            return createDate;
        }
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
        public String getRecipientSellerCode() {
            return recipientSellerCode;
        }
        public void setRecipientSellerCode(String recipientSellerCode) {
            this.recipientSellerCode = recipientSellerCode;
        }
        public String getRecipientDate() {
            return recipientDate;
        }
        public void setRecipientDate(String recipientDate) {
            this.recipientDate = recipientDate;
        }

        public String getRecipientOpinion() {
            return recipientOpinion;
        }
        public void setRecipientOpinion(String recipientOpinion) {
            this.recipientOpinion = recipientOpinion;
        }
        public String getForwardRecipientSellerCode() {
            return forwardRecipientSellerCode;
        }
        public void setForwardRecipientSellerCode(String forwardRecipientSellerCode) {
            this.forwardRecipientSellerCode = forwardRecipientSellerCode;
        }

        public String getForwardRecipientSellerName() {
            return forwardRecipientSellerName;
        }

        public void setForwardRecipientSellerName(String forwardRecipientSellerName) {
            this.forwardRecipientSellerName = forwardRecipientSellerName;
        }

        public String getForwardRecipientOpinion() {
            return forwardRecipientOpinion;
        }
        public void setForwardRecipientOpinion(String forwardRecipientOpinion) {
            this.forwardRecipientOpinion = forwardRecipientOpinion;
        }
        public String getForwardRecipientDate() {
            return forwardRecipientDate;
        }
        public void setForwardRecipientDate(String forwardRecipientDate) {
            this.forwardRecipientDate = forwardRecipientDate;
        }

        public String getHandleState() {
            return handleState;
        }

        public void setHandleState(String handleState) {
            this.handleState = handleState;
        }

        public String getHandleStateName() {
            return handleStateName;
        }

        /**
         * As with every setter here, null is accepted and stored, and the getter returns it
         * unchanged.
         */
        public void setHandleStateName(String handleStateName) {
            this.handleStateName = handleStateName;
        }



}
