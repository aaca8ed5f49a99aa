package app.network;

import reflect.typetoken.TypeToken;
import com.gallario.dailycafe.model.PolicyReqModel;

public final class PolicyReqType extends TypeToken<PolicyReqModel> {}
