package com.solletia.mine.model;

import lombok.Data;

//会员信息
@Data
public class MemberVo {

}
